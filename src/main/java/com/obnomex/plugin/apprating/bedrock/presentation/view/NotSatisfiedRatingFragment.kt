/*
 * Shows a bottom sheet for users who are not satisfied, inviting them to share their opinion or be
 * asked later. Its four texts are set once in onCreateView, using custom strings first and
 * resources second. Button clicks and dismissal are passed on to the parent fragment, which must
 * implement NotSatisfiedListener.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.ConfigAndroidAppRatingResourceManager
import fr.m6.m6replay.common.inject.scope
import javax.inject.Inject
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import hu.welnovik.android.rtlmost.R
import ratingviews.NotSatisfiedBinding
import ratingviews.NotSatisfiedListener
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.Toothpick

class NotSatisfiedRatingFragment :
    ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    private var binding: NotSatisfiedBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This check runs first because both click handlers and onDismiss cast the parent to
        // NotSatisfiedListener without checking.
        check(parentFragment is NotSatisfiedListener) { "The parent fragment must implement the right Listener!" }
        super.onCreate(savedInstanceState)
        // Injection happens after super.onCreate but before onCreateView reads resourceManager;
        // reading that lateinit field any earlier would throw
        // UninitializedPropertyAccessException.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_apprating_notsatisfied, container, false)
        binding = NotSatisfiedBinding(layout).apply {
            // This local value hides the injected field. The cast throws ClassCastException unless
            // the bound manager is a ConfigAndroidAppRatingResourceManager.
            val resourceManager = resourceManager as ConfigAndroidAppRatingResourceManager
            // Without a custom title, the resource string is formatted with the app display name.
            // For example, a template containing one %s receives that name. The message and
            // ask-later fallbacks are used without formatting.
            title.text = resourceManager.customStrings.feedbackRequestTitle
                ?: resourceManager.context.getString(R.string.appRating_feedbackRequest_title).format(resourceManager.context.getString(R.string.all_appDisplayName))
            message.text = resourceManager.customStrings.feedbackRequestMessage
                ?: resourceManager.context.getString(R.string.appRating_feedbackRequest_message)
            shareOpinion.text = resourceManager.customStrings.feedbackRequestShareOpinion
                ?: resourceManager.context.getString(R.string.appRating_feedbackRequestShareOpinion_action).format(resourceManager.context.getString(R.string.all_appDisplayName))
            askLater.text = resourceManager.customStrings.feedbackRequestAskLater
                ?: resourceManager.context.getString(R.string.appRating_feedbackRequestAskLater_action)
        }
        return layout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as NotSatisfiedListener).onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Neither button dismisses the sheet; the parent decides what happens after each
            // choice.
            shareOpinion.setOnClickListener { (parentFragment as NotSatisfiedListener).sendFeedback() }
            askLater.setOnClickListener { (parentFragment as NotSatisfiedListener).askLater() }
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
