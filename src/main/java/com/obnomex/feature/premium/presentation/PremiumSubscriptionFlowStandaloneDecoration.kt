/*
 * Builds a plain frame for a subscription flow screen shown on its own. createView inflates a
 * layout whose toolbar back action calls the flow callback, adds the caller's content to the
 * container, and keeps the views until onDestroyView. The loading, content and header calls act on
 * those views and do nothing once the views are cleared. The footer and button-text calls have no
 * effect here.
 */
package com.obnomex.feature.premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appbar.setupToolbar
import decoration.StandaloneDecorationViews
import decoration.SubscriptionFlowDecoration
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import subscription.SubscriptionFlowCallbacks
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as bindText

class PremiumSubscriptionFlowStandaloneDecoration @Inject constructor() : SubscriptionFlowDecoration {

    private var views: StandaloneDecorationViews? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, inflateContent: (LayoutInflater, ViewGroup) -> View, callback: SubscriptionFlowCallbacks): View {
        val view = inflater.inflate(R.layout.view_premium_subscription_flow_standalone_decoration, parent, false)
        views = StandaloneDecorationViews(view).apply {
            // The last argument sends back clicks to callback.onBackClicked.
            toolbar.setupToolbar(null, null, true, true, true, callback::onBackClicked)

            // Unlike the onboarding variant, this adds the content as a child of the container
            // instead of placing it in a toolbar slot.
            inflateContent(LayoutInflater.from(container.context), container).also(container::addView)
        }
        return view
    }

    override fun showLoading() {
        views?.animator?.displayedChild = CHILD_LOADING
    }

    override fun showContent() {
        views?.animator?.displayedChild = CHILD_CONTENT
    }

    override fun setHeader(eyebrow: String?, title: String?, description: CharSequence?, icon: Int?, iconVisible: Boolean) {
        views?.title?.bindText(title)
        views?.description?.bindText(description)
    }

    override fun setFooterVisible(visible: Boolean) = Unit

    override fun setButtonText(text: String?) = Unit

    override fun onDestroyView() {
        views = null
    }

    private companion object {
        private const val CHILD_LOADING = 0
        private const val CHILD_CONTENT = 1
    }
}
