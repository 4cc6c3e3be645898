/*
 * Plays the slogan screen's intro as two chained constraint transitions and enables the buttons
 * only after both finish. Before the first draw, a one-shot pre-draw listener inflates two
 * transition sets and wires them so that the end of the first applies the second and the end of
 * the second installs the click handlers. It then applies the first target constraint set. Each
 * step goes through applyConstraintSet, which does nothing once the fragment's view is gone.
 */
package app.bellavio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.block.ClickDispatcher
import app.block.ClickDispatcher2
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.LayoutResources
import app.resources4.TransitionResources
import app.resources4.ViewIds

class BellaVioSloganFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
            LayoutResources.bellavio_slogan_synchronize_start,
            container,
            false
        )
        // The pairing state argument is required; fails fast when it is missing.
        arguments?.getParcelable<BellaVioReady>("AUTO_PAIRING_STATE")!!
        val views = SloganViews(view)
        // Waiting for pre-draw means the view is laid out and attached before the transitions
        // start.
        view.viewTreeObserver.addOnPreDrawListener(
            SloganPreDrawListener(
                view,
                this,
                views
            )
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class SloganPreDrawListener(private val view: View, private val fragment: BellaVioSloganFragment, private val views: SloganViews) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Pre-draw fires before every frame, so the listener is removed first to make the
            // chain start only once.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            val newTransitionSet = TransitionInflater.from(view.context).inflateTransition(TransitionResources.bellavio_slogan_new_set)
            val synchronizeTransitionSet =
                TransitionInflater.from(view.context).inflateTransition(TransitionResources.bellavio_slogan_synchronize_set)
            newTransitionSet.addListener(SynchronizeTransitionListener(fragment, views, synchronizeTransitionSet))
            synchronizeTransitionSet.addListener(ButtonsTransitionListener(views, fragment))
            applyConstraintSet(fragment, LayoutResources.bellavio_slogan_new_end, views.layout, newTransitionSet)
            // Returning false cancels this frame's draw, so the starting layout is not shown for a
            // frame before the transition begins.
            return false
        }
    }

    private class SynchronizeTransitionListener(
        private val fragment: BellaVioSloganFragment,
        private val views: SloganViews,
        private val synchronizeTransitionSet: Transition
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            applyConstraintSet(fragment, LayoutResources.bellavio_slogan_synchronize_end, views.layout, synchronizeTransitionSet)
        }
    }

    /**
     * The buttons get click listeners only after the last transition ends, so taps during the
     * intro do nothing.
     */
    private class ButtonsTransitionListener(private val views: SloganViews, private val fragment: BellaVioSloganFragment) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            views.crossButton.setOnClickListener(ClickDispatcher2(fragment, 9))
            views.synchronizeButton.setOnClickListener(ClickDispatcher(fragment, 5))
        }
    }

    /**
     * Looks up the views once in the inflated layout; the listeners then share them.
     */
    private class SloganViews(parent: View) {
        val layout = parent.findViewById<ConstraintLayout>(ViewIds.bellavio_slogan_constraint_layout)
        val crossButton = parent.findViewById<View>(ViewIds.cross_image_button)
        val synchronizeButton = parent.findViewById<View>(ViewIds.synchronize_button)
    }

    companion object {
        /**
         * Loads the target constraints from the given layout resource. beginDelayedTransition must
         * run before applyTo: it records the current state, so applying the constraints afterwards
         * animates from that state with transitionSet instead of jumping.
         */
        fun applyConstraintSet(fragment: BellaVioSloganFragment, constraints: Int, layout: ConstraintLayout, transitionSet: Transition) {
            if (fragment.view == null) return
            val constraintSet = ConstraintSet()
            constraintSet.clone(fragment.context, constraints)
            TransitionManager.beginDelayedTransition(layout, transitionSet)
            constraintSet.applyTo(layout)
        }
    }
}
