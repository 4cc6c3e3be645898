/*
 * Shows the first app rating question as a themed bottom sheet and hands each choice to the parent
 * fragment. onCreate checks that the parent implements Listener, then injects the resource manager
 * from the fragment's scope. onCreateView fills the title, message and three button labels from it
 * and keeps the views in a ViewHolder. onViewCreated wires those views to the listener, and
 * onDestroyView clears them. Positive and negative clicks call the parent, the neutral button
 * dismisses, and any dismissal reports onDismissed.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.obnomex.utils.toothpick.openFragmentScope
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.Toothpick

class AskAppRatingFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    /**
     * The cast throws if the parent is not a Listener; onCreate checks this up front, and the
     * getter runs again on each access so it always follows the current parent.
     */
    protected val listener: Listener
        get() = parentFragment as Listener

    interface Listener {
        fun onPositiveRequested()
        fun onDismissed()
        fun onNegativeRequested()
    }

    /**
     * Holds the inflated views so onViewCreated can attach click listeners without looking them up
     * again.
     */
    protected class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.textView_appRating_title)
        val messageView: TextView = view.findViewById(R.id.textView_appRating_message)
        val positiveButton: Button = view.findViewById(R.id.button_appRating_positive)
        val negativeButton: Button = view.findViewById(R.id.button_appRating_negative)
        val neutralButton: Button = view.findViewById(R.id.button_appRating_neutral)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so onViewCreated skips wiring when no
     * view exists.
     */
    private var views: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent fragment has to implement AskAppRatingFragment.Listener.
        check(parentFragment is Listener) {
            "The parent fragment must implement the right Listener!"
        }

        super.onCreate(savedInstanceState)
        // resourceManager must be set before onCreateView reads it without a check; reading it
        // earlier throws UninitializedPropertyAccessException.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_apprating_ask, container, false)
        val viewHolder = ViewHolder(root)
        viewHolder.titleView.text = resourceManager.experienceTitle
        viewHolder.messageView.text = resourceManager.experienceMessage
        viewHolder.positiveButton.text = resourceManager.experiencePositiveAction
        viewHolder.negativeButton.text = resourceManager.experienceNegativeAction
        viewHolder.neutralButton.text = resourceManager.experienceAskLaterAction
        views = viewHolder
        return root
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }

    /**
     * Fires on every dismissal, not only the neutral button, so the parent must handle onDismissed
     * even after a positive or negative choice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views?.let {
            // Neutral only dismisses, and the parent learns of it through onDismissed.
            // dismissAllowingStateLoss avoids a crash if clicked after state is saved. Positive
            // and negative do not dismiss here: the parent's next dialog replaces this one.
            it.positiveButton.setOnClickListener { listener.onPositiveRequested() }
            it.negativeButton.setOnClickListener { listener.onNegativeRequested() }
            it.neutralButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
