/*
 * Shows the bottom sheet that confirms feedback was sent, with its title, message and button text
 * taken from an injected AppRatingResourceManager. The host must be a parent fragment that
 * implements Listener, and it is told through onDismissed when the sheet goes away. The ViewHolder
 * is created in onCreateView, its button is wired in onViewCreated and it is dropped in
 * onDestroyView. A tap on the button therefore dismisses the sheet and reaches the parent through
 * onDismiss.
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
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.ViewIds
import javax.inject.Inject
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.Toothpick
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class SuccessfulAppRatingFragment : ThemedBottomSheetDialogFragment(AttrIds.paperTheme) {

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The check runs before anything else, so a wrong host fails at creation rather than
        // later, when onDismiss casts parentFragment to Listener without checking.
        check(parentFragment is Listener) { "The parent fragment must implement the right Listener!" }
        super.onCreate(savedInstanceState)

        // resourceManager must be injected here, before onCreateView reads it, or the lateinit
        // access throws.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_apprating_successful, container, false)
        viewHolder = ViewHolder(view).apply {
            titleView.text = resourceManager.feedbackSentTitle
            messageView.text = resourceManager.feedbackSentMessage
            positiveButton.text = resourceManager.feedbackSentAction
        }

        return view
    }

    override fun onDestroyView() {
        // Clearing the holder ensures no views are kept after the view is destroyed, while the
        // fragment itself may live on.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as Listener).onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder?.apply {
            positiveButton.setOnClickListener { dismiss() }
        }
    }

    interface Listener {

        fun onDismissed()
    }

    class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(ViewIds.textView_appRating_title)
        val messageView: TextView = view.findViewById(ViewIds.textView_appRating_message)
        val positiveButton: Button = view.findViewById(ViewIds.button_appRating_positive)
    }
}
