/*
 * Wraps a subscription-flow screen's own content view inside a legacy layout that has a toolbar, a
 * header image, a title, a gradient and a clickable overlay, and switches that layout between
 * loading and content. createView must run first. It inflates the layout, wires the toolbar and
 * the overlay to the listener's back action, pads the title below the status bar, inserts the
 * caller's content and keeps the binding. Every other method reads that binding and does nothing
 * while it is null, which is before createView and after onDestroyView.
 */
package com.obnomex.feature.premium.presentation.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import binding.PremiumSubscriptionFlowLegacyBinding

import decoration.SubscriptionFlowDecoration

import extensions.toFormattedText

import insets.applyWindowInsets

import javax.inject.Inject

import premium.SubscriptionFlowListener

import hu.welnovik.android.rtlmost.R

import utils.createImageUri
import utils.setUpToolbar

import coil.request.ImageRequest

class PremiumSubscriptionFlowLegacyDecoration @Inject constructor() : SubscriptionFlowDecoration {

    /**
     * Set only at the end of createView and cleared in onDestroyView, so it holds views only while
     * the inflated layout is alive; every update reaches it through a null-safe call.
     */
    private var binding: PremiumSubscriptionFlowLegacyBinding? = null

    override fun setSubtitle(subtitle: String) {
    }

    override fun updateHeader(
        imageUrl: String?,
        title: String?,
        description: CharSequence?,
        descriptionTextColor: Int?,
        blurredBackgroundVisible: Boolean
    ) {
        binding?.run {
            // The overlay is the same view that setContentVisible toggles, so whichever of the two
            // calls runs last decides whether it shows.
            val imageVisibility = if (blurredBackgroundVisible) View.VISIBLE else View.GONE
            overlay.visibility = imageVisibility

            titleText.apply {
                // Only a null title hides the text view; an empty string still shows it, unlike
                // imageUrl below, where empty also counts as absent.
                if (title != null) {
                    text = title.toFormattedText()
                    isVisible = true
                } else {
                    isVisible = false
                }
            }

            // A null colour leaves the gradient's start colour as it was rather than resetting it.
            descriptionTextColor?.let { gradientView.setStartColor(it) }

            headerImage.apply {
                // The header image and its overlay are always shown or hidden together, and both a
                // null and an empty URL hide them.
                if (imageUrl.isNullOrEmpty()) {
                    isVisible = false
                    headerImageOverlay.isVisible = false
                } else {
                    isVisible = true
                    headerImageOverlay.isVisible = true

                    // The request is enqueued with this header view as its target, so loading runs
                    // asynchronously and the image appears only when the request completes.
                    val uri = createImageUri(context, imageUrl)
                    val imageLoader = coil.Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                    request.data(uri)
                    request.target(this)
                    imageLoader.enqueue(request.build())
                }
            }
        }
    }

    override fun setContentVisible(visible: Boolean) {
        binding?.overlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentView: (LayoutInflater, ViewGroup) -> View,
        listener: SubscriptionFlowListener
    ): View {
        // init view
        val view = inflater.inflate(R.layout.view_premium_subscription_flow_legacy_decoration, container, false)
            .also { decorationView ->
                PremiumSubscriptionFlowLegacyBinding(decorationView).also { decoration ->
                    // set top bar
                    decoration.toolbar.setUpToolbar(null, null, true, true, true, listener::onBackClicked)

                    // contentView overlay default click
                    decoration.overlay.setOnClickListener { listener.onBackClicked() }

                    // handle window insets on the decoration
                    applyWindowInsets(7, decorationView, null) { _, statusBarInsets ->
                        decoration.run {
                            // Only the top padding changes, set to the status bar inset so the
                            // title starts below the status bar; the other padding values are
                            // kept.
                            titleText.updatePadding(top = statusBarInsets.top)
                        }
                    }

                    // insert content view in given container
                    decoration.contentContainer.run {
                        // The content is inflated with this container passed as its parent and is
                        // then added to it, so it sits inside the decoration.
                        addView(contentView(LayoutInflater.from(context), this))
                    }

                    // keep binding
                    binding = decoration
                }
            }

        return view
    }

    override fun showLoading() {
        // Shows child index 1, and showContent goes back to child 0; which view each index means
        // depends on the child order in the layout.
        binding?.viewAnimator?.displayedChild = 1
    }

    override fun showContent() {
        binding?.viewAnimator?.displayedChild = 0
    }

    override fun onDestroyView() {
        // After this, every method that updates views becomes a no-op until createView runs again
        // and sets a new binding.
        binding = null
    }
}
