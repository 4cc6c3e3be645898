/*
 * Wraps caller content in a standalone subscription frame. inflateView inflates the layout, keeps
 * its animator, title, subtitle and content frame in a holder, and adds the factory-built content
 * to that frame. Later calls switch the animator between loading and content and set the title and
 * subtitle texts, while showError does nothing and the dialog listener goes unused. onDestroyView
 * clears the holder, which turns every later update into a no-op.
 */
package fr.m6.m6replay.feature.premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import app.ui2.setTextOrHide
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.resources4.LayoutResources
import app.resources4.ViewIds
import javax.inject.Inject

class PremiumSubscriptionFlowStandaloneDecoration @Inject constructor() : RatingView {

    private var holder: StandaloneViews? = null

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentFactory: (LayoutInflater, ViewGroup) -> View,
        dialogListener: RatingDialogListener
    ): View {
        val view = inflater.inflate(
            LayoutResources.view_premium_subscription_flow_standalone_decoration,
            container,
            false
        )

        // The holder is assigned only after the content view has been added, using an inflater
        // from the content frame's own context.
        holder = view.let(::StandaloneViews).also {
            val contentInflater = LayoutInflater.from(it.contentContainer.context)
            it.contentContainer.addView(contentFactory(contentInflater, it.contentContainer))
        }
        return view
    }

    override fun showLoading() {
        // As in the onboarding decoration, child 1 is loading and child 0 is the content.
        holder?.animator?.displayedChild = 1
    }

    override fun hideLoading() {
        holder?.animator?.displayedChild = 0
    }

    override fun showError(message: String) {
        // do nothing
    }

    override fun showDialog(
        pageTitle: String,
        title: String,
        message: CharSequence,
        actionText: String?,
        iconRes: Int?,
        cancelable: Boolean
    ) {
        // Only title and message are used; the other dialog parameters are ignored.
        holder?.title?.let { it.setTextOrHide(title) }
        holder?.subTitle?.let { it.setTextOrHide(message) }
    }

    override fun onDestroyView() {
        holder = null
    }

    /**
     * Each lookup is assigned to a non-null type, so a layout missing any of these ids makes
     * construction throw.
     */
    private class StandaloneViews(view: View) {
        val animator: ViewAnimator = view.findViewById(
            ViewIds.viewAnimator_premiumSubscriptionFlowStandaloneDecoration
        )
        val title: TextView = view.findViewById(
            ViewIds.textView_premiumSubscriptionFlowStandaloneDecoration_title
        )
        val subTitle: TextView = view.findViewById(
            ViewIds.textView_premiumSubscriptionFlowStandaloneDecoration_subTitle
        )
        val contentContainer: FrameLayout = view.findViewById(
            ViewIds.frameLayout_premiumSubscriptionFlowStandaloneDecoration_content
        )
    }

    private companion object
}
