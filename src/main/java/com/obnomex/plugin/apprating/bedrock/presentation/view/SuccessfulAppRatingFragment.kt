/*
 * Shows a bottom sheet that thanks the user after feedback is sent. Its title, message and action
 * text are set in onCreateView from custom strings, or from resources when those are null. The
 * parent fragment must implement SuccessfulFlowListener. The action button calls the parent's
 * onSuccessfulCancel, and on dismissal the sheet calls k with AppRatingViewModel.State.NONE on the
 * stateLiveData of the parent's app rating view model.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.ConfigAndroidAppRatingResourceManager
import com.obnomex.plugin.apprating.bedrock.presentation.viewmodel.AppRatingViewModel
import fr.m6.m6replay.common.inject.scope
import javax.inject.Inject
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import hu.welnovik.android.rtlmost.R
import ratingviews.SuccessfulBinding
import ratingviews.SuccessfulFlowListener
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.Toothpick

class SuccessfulAppRatingFragment :
    ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    private var binding: SuccessfulBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This check runs first because the click handler and onDismiss both cast the parent to
        // SuccessfulFlowListener without checking.
        check(parentFragment is SuccessfulFlowListener) { "The parent fragment must implement the right Listener!" }
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; resourceManager must be injected before onCreateView reads
        // it.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_apprating_successful, container, false)
        binding = SuccessfulBinding(layout).apply {
            // The cast throws ClassCastException unless the bound manager is a
            // ConfigAndroidAppRatingResourceManager.
            val resourceManager = resourceManager as ConfigAndroidAppRatingResourceManager
            title.text = resourceManager.customStrings.feedbackSentTitle ?: resourceManager.context.getString(R.string.appRating_feedbackSent_title)
            // Only the message fallback is formatted with the app display name; the title and
            // action fallbacks are used as written.
            message.text =
                resourceManager.customStrings.feedbackSentMessage ?: resourceManager.context.getString(R.string.appRating_feedbackSent_message).format(resourceManager.context.getString(R.string.all_appDisplayName))
            action.text = resourceManager.customStrings.feedbackSentAction ?: resourceManager.context.getString(R.string.appRating_feedbackSent_action)
        }
        return layout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first. The parent is then cast without checking, relying on the
        // check in onCreate, and its view model receives State.NONE.
        super.onDismiss(dialog)
        (parentFragment as SuccessfulFlowListener).appRatingViewModel().stateLiveData.k(AppRatingViewModel.State.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The button does not dismiss the sheet by itself; closing it is left to the parent's
            // onSuccessfulCancel.
            action.setOnClickListener { (parentFragment as SuccessfulFlowListener).onSuccessfulCancel() }
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
