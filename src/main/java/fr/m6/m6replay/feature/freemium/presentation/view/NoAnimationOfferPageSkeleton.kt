/*
 * Builds a plain offer page frame whose header shows only a title. The skip cross, background,
 * logo, color and account text arguments are ignored, and no callbacks are wired. onCreateView
 * inflates the layout, adds the caller's content view into the content container and stores the
 * holder. The later setters go through that holder, so they do nothing once onDestroyView clears
 * it.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator

import app.core.extensions.setTextOrHideIfEmpty

import hu.welnovik.android.rtlmost.R

/**
 * This class provides a stateful offer page representation, that is used to decorate the given view.
 * Only the title and the content are displayed.
 */
class NoAnimationOfferPageSkeleton : PremiumOfferPageSkeleton {

    /**
     * Null before onCreateView and after onDestroyView, which makes showLoading, showContent and
     * setHeaderContent do nothing.
     */
    private var holder: ViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentViewFactory: (inflater: LayoutInflater, parent: ViewGroup) -> View?,
        callbacks: Callbacks
    ): View {
        val view = inflater.inflate(R.layout.view_no_animation_offer_page_skeleton, container, false)

        holder = ViewHolder(view).also {
            // The content is inflated with the container's own context rather than the given
            // inflater's.
            val contentView = contentViewFactory(LayoutInflater.from(it.contentContainer.context), it.contentContainer)
            it.contentContainer.addView(contentView)
        }

        return view
    }

    override fun setAccountButtonText(accountButtonText: String?) {
        // ignored
    }

    override fun setHeaderContent(
        serviceImageKey: String?,
        title: String?,
        backgroundImageKey: String?,
        backgroundColor: Int?,
        showSkipCross: Boolean
    ) {
        holder?.titleTextView?.apply {
            setTextOrHideIfEmpty(title)
        }
    }

    override fun showLoading() {
        holder?.viewAnimator?.apply {
            // Child 1 is the loading view and child 0 the content, matching the default skeleton.
            displayedChild = 1
        }
    }

    override fun showContent() {
        holder?.viewAnimator?.apply {
            displayedChild = 0
        }
    }

    override fun onDestroyView() {
        holder = null
    }

    private class ViewHolder(rootView: View) {
        val viewAnimator: ViewAnimator = rootView.findViewById(R.id.viewAnimator_noAnimationOfferPageSkeleton)
        val titleTextView: TextView = rootView.findViewById(R.id.textView_noAnimationOfferPageSkeleton_title)
        val contentContainer: FrameLayout = rootView.findViewById(R.id.frameLayout_noAnimationOfferPageSkeleton_content)
    }

    companion object
}
