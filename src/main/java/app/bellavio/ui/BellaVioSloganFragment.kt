package app.bellavio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.c_2
import app.block.ClickDispatcher
import app.block.ClickDispatcher2
import d4.d0_2
import d4.g0_2
import d4.h0_2
import d4.i0_2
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
        // The transitions wait for the first pre-draw, so they start from the laid-out initial
        // constraints.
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
            // Removed first so the chain starts only once, not on every frame.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            val newTransitionSet = g0_2(view.context).c(TransitionResources.bellavio_slogan_new_set)
            val synchronizeTransitionSet =
                g0_2(view.context).c(TransitionResources.bellavio_slogan_synchronize_set)
            // Chain: the new set ends, then the synchronize constraints are applied; the
            // synchronize set ends, then the buttons are wired. Only the first step starts here.
            newTransitionSet.a(SynchronizeTransitionListener(fragment, views, synchronizeTransitionSet))
            synchronizeTransitionSet.a(ButtonsTransitionListener(views, fragment))
            applyConstraintSet(fragment, LayoutResources.bellavio_slogan_new_end, views.layout, newTransitionSet)
            // Returning false cancels this frame's draw, so the pre-change layout is never drawn.
            return false
        }
    }

    private class SynchronizeTransitionListener(
        private val fragment: BellaVioSloganFragment,
        private val views: SloganViews,
        private val synchronizeTransitionSet: d0_2
    ) : h0_2() {
        override fun a(transition: d0_2) {
            applyConstraintSet(fragment, LayoutResources.bellavio_slogan_synchronize_end, views.layout, synchronizeTransitionSet)
        }
    }

    private class ButtonsTransitionListener(private val views: SloganViews, private val fragment: BellaVioSloganFragment) : h0_2() {
        override fun a(transition: d0_2) {
            // Clicks are wired only once the final transition ends.
            views.crossButton.setOnClickListener(ClickDispatcher2(fragment, 9))
            views.synchronizeButton.setOnClickListener(ClickDispatcher(fragment, 5))
        }
    }

    private class SloganViews(parent: View) {
        val layout = parent.findViewById<ConstraintLayout>(ViewIds.bellavio_slogan_constraint_layout)
        val crossButton = parent.findViewById<View>(ViewIds.cross_image_button)
        val synchronizeButton = parent.findViewById<View>(ViewIds.synchronize_button)
    }

    companion object {
        fun applyConstraintSet(fragment: BellaVioSloganFragment, constraints: Int, layout: ConstraintLayout, transitionSet: d0_2) {
            // Transition callbacks can arrive after the view is destroyed; nothing is applied
            // then.
            if (fragment.view == null) return
            val constraintSet = c_2()
            constraintSet.e(fragment.context, constraints)
            i0_2.a(layout, transitionSet)
            constraintSet.b(layout)
        }
    }
}
