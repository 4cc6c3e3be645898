/*
 * Builds the onboarding-style frame around a subscription flow screen. createView inflates a
 * layout with an animated toolbar, fills its slots with the back button, trailing actions, top
 * offers banner, logo and the caller's content, then wires clicks to the flow callbacks. The views
 * found there are kept until onDestroyView. The later calls switch between loading and content,
 * fill the header, show the footer and label the primary button. Each of these calls does nothing
 * before createView or after the views are cleared.
 */
package com.obnomex.feature.premium.presentation

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import colors.resolveTintColor
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import decoration.OnboardingDecorationViews
import decoration.SubscriptionFlowDecoration
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import subscription.SubscriptionFlowCallbacks
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as bindText

class PremiumSubscriptionFlowOnboardingDecoration @Inject constructor() :
    SubscriptionFlowDecoration {

    /**
     * Set only between createView and onDestroyView; the safe calls in every setter turn them into
     * no-ops while it is null.
     */
    private var views: OnboardingDecorationViews? = null

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        inflateContent: (LayoutInflater, ViewGroup) -> View,
        callback: SubscriptionFlowCallbacks
    ): View {
        // Inflated without attaching, so the caller decides where the returned root goes.
        val view = inflater.inflate(R.layout.view_subscription_decoration, parent, false)
        val animatedToolbar = view.findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_landing)

        val toolbarLeadingActionsContainer = animatedToolbar.toolbarLeadingActionsContainer
        val toolbarLeadingActionsLayout = LayoutInflater.from(toolbarLeadingActionsContainer.context)
            .inflate(R.layout.view_subscription_toolbar_leadingactions, toolbarLeadingActionsContainer, false)
        val backButtonView = toolbarLeadingActionsLayout.findViewById<AppCompatTextView>(R.id.button_subscriptionToolbar_back)
        backButtonView.setOnClickListener { callback.onBackClicked() }
        animatedToolbar.toolbarLeadingActions = toolbarLeadingActionsLayout

        val toolbarTrailingActionsContainer = animatedToolbar.toolbarTrailingActionsContainer
        animatedToolbar.toolbarTrailingActions = LayoutInflater.from(toolbarTrailingActionsContainer.context)
            .inflate(R.layout.view_subscription_toolbar_trailingactions, toolbarTrailingActionsContainer, false)

        val topContainer = animatedToolbar.topContainer
        animatedToolbar.topContent = LayoutInflater.from(topContainer.context)
            .inflate(R.layout.view_offers_top, topContainer, false)

        val bottomContainer = animatedToolbar.bottomContainer
        // The caller's content goes in the bottom slot; its background is mutated before tinting
        // so the color filter does not spread to other views sharing the same drawable.
        animatedToolbar.bottomContent = inflateContent(LayoutInflater.from(bottomContainer.context), bottomContainer).apply {
            // Tint the bottom content background with the theme color
            val color = resolveTintColor(context.theme)
            background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        //page logo
        val toolbarNavigationIconContainer = animatedToolbar.toolbarNavigationIconContainer
        animatedToolbar.toolbarNavigationIcon = LayoutInflater.from(toolbarNavigationIconContainer.context)
            .inflate(R.layout.view_subscription_logo, toolbarNavigationIconContainer, false)

        views = OnboardingDecorationViews(view, toolbarTrailingActionsContainer, topContainer).apply {
            // This decoration always passes false to the footer callback.
            footer.setOnClickListener { callback.onFooterClicked(false) }
            secondaryButton.setOnClickListener { callback.onSecondaryButtonClicked() }
            primaryButton.setOnClickListener { callback.onPrimaryButtonClicked() }

            // The root background starts fully transparent.
            root.background?.mutate()?.alpha = 0
        }
        return view
    }

    override fun showLoading() {
        views?.animator?.displayedChild = CHILD_LOADING
    }

    override fun showContent() {
        views?.animator?.displayedChild = CHILD_CONTENT
    }

    /**
     * Only title and description are shown; eyebrow, icon and iconVisible are ignored here. The
     * helper's name says it hides the view when the text is null or empty.
     */
    override fun setHeader(eyebrow: String?, title: String?, description: CharSequence?, icon: Int?, iconVisible: Boolean) {
        views?.run {
            this.title.bindText(title)
            this.description.bindText(description)
        }
    }

    override fun setFooterVisible(visible: Boolean) {
        views?.footer?.isVisible = visible
    }

    override fun setButtonText(text: String?) {
        views?.primaryButton?.apply {
            this.text = text
            // An argument of null or "" hides the button, so an empty label never leaves a blank
            // button on screen.
            isVisible = !text.isNullOrEmpty()
        }
    }

    override fun onDestroyView() {
        views = null
    }


    companion object {
        /**
         * Indices for the animator's displayedChild: 0 shows loading, 1 shows content.
         */
        private const val CHILD_LOADING = 0
        private const val CHILD_CONTENT = 1
    }
}
