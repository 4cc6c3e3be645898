/*
 * Shows a bottom sheet whose title, message and two action labels come from resourceManager's
 * feedback-request texts, and reports to a parent fragment that must implement Listener. onCreate
 * checks the parent and injects resourceManager, onCreateView fills the texts, and onViewCreated
 * wires the buttons. Closing the sheet by any route reports onDismissed.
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
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import toothpick.Toothpick
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class NotSatisfiedRatingFragment : ThemedBottomSheetDialogFragment(themeAttrRes = R.attr.paperTheme) {

    private var viewHolder: ViewHolder? = null

    private val listener: Listener
        get() = parentFragment as Listener

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails at creation, also when there is no parent, rather than at the first tap or
        // dismissal.
        if (parentFragment !is Listener) {
            throw IllegalStateException("The parent fragment must implement the right Listener!")
        }
        super.onCreate(savedInstanceState)
        // Must precede onCreateView, which reads the lateinit resourceManager.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_apprating_notsatisfied, container, false)
        viewHolder = ViewHolder(view).apply {
            titleView.text = resourceManager.feedbackRequestTitle
            messageView.text = resourceManager.feedbackRequestMessage
            positiveButton.text = resourceManager.feedbackRequestShareOpinionAction
            negativeButton.text = resourceManager.feedbackRequestAskLaterAction
        }
        return view
    }

    override fun onDestroyView() {
        // Drops view references, since the fragment can outlive its view.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every close of the sheet ends here, including the negative button's dismiss().
        listener.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder?.apply {

            positiveButton.setOnClickListener {
                // Reports onFeedbackRequested without dismissing; the sheet stays open until
                // something closes it, and that close then also reports onDismissed.
                listener.onFeedbackRequested()
            }

            negativeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    interface Listener {
        fun onDismissed()
        fun onFeedbackRequested()
    }

    /**
     * Caches the four lookups for each inflated view; a missing id fails at construction, since
     * the properties are non-null.
     */
    private class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.textView_appRating_title)
        val messageView: TextView = view.findViewById(R.id.textView_appRating_message)
        val positiveButton: Button = view.findViewById(R.id.button_appRating_positive)
        val negativeButton: Button = view.findViewById(R.id.button_appRating_negative)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
