/*
 * Wraps the content view of a flow step in a shared header frame. onCreateView inflates the frame,
 * caches its views in a ViewHolder, wires the close cross to callbacks and adds the child view
 * built by childViewCreator to the content container. Later calls all go through the holder and do
 * nothing until onCreateView has set it. The background URL is kept in backgroundImageKey, so the
 * blurred image can be loaded again at the view's current size on the first pre-draw and after
 * each resize. showLoading and showContent switch the ViewAnimator between its two children.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.freemium.presentation.Callbacks
import fr.m6.m6replay.feature.freemium.presentation.PremiumSubscriptionFlowDecoration
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.ImageUri
import app.media.BlurTransformation
import fr.m6.m6replay.widget.HeaderLogoImageView
import fr.m6.tornado.view.SkipDrawOneShotPreDrawListener
import fr.m6.tornado.view.repeatOnResize
import hu.welnovik.android.rtlmost.R

class PremiumSubscriptionFlowLegacyDecoration : PremiumSubscriptionFlowDecoration {

    /**
     * Resolves every header view once from the inflated root. Each property is non-null, so a
     * missing id fails when the holder is constructed.
     */
    internal class ViewHolder(view: View) {
        val rootView: View = view
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_premiumSubscriptionFlowLegacyDecoration)
        val skipCross: View = view.findViewById(R.id.skip_cross)
        val titleTextView: TextView = view.findViewById(R.id.header_title)
        val backgroundImageView: ImageView = view.findViewById(R.id.header_image)
        val headerLogoImageView: HeaderLogoImageView = view.findViewById(R.id.main_service_logo)
        val serviceImageView: ImageView = view.findViewById(R.id.service_logo)
        val serviceDivider: View = view.findViewById(R.id.logo_divider)
    }

    /**
     * Stays null until onCreateView runs, and header updates, background reloads and loading
     * toggles are skipped while it is null.
     */
    internal var holder: ViewHolder? = null

    /**
     * Holds the last image URL passed to setHeaderContent. The resize callback reads it so that a
     * reload always uses the newest image.
     */
    private var backgroundImageKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        childViewCreator: (LayoutInflater, ViewGroup?) -> View,
        callbacks: Callbacks
    ): View {
        val rootView = inflater.inflate(
            R.layout.view_premium_subscription_flow_legacy_decoration,
            parent,
            false
        )

        val holder = ViewHolder(rootView)
        holder.skipCross.setOnClickListener { callbacks.onSkipClicked() }

        // Reload the blurred background whenever the image view is resized
        holder.backgroundImageView.repeatOnResize {
            // Reads the holder field, which is assigned below, instead of the local holder.
            // Nothing loads until setHeaderContent has stored an image URL.
            backgroundImageKey?.let { key ->
                this.holder?.let { loadBackgroundImage(it.backgroundImageView, key) }
            }
            true
        }

        // Assigned before the child view is created, so the holder is already set while
        // childViewCreator runs.
        this.holder = holder

        // Create the child view
        rootView.findViewById<ViewGroup>(R.id.content)
            .let { it.addView(childViewCreator(LayoutInflater.from(it.context), it)) }

        return rootView
    }

    override fun setHeaderContent(
        logoUrl: String?,
        title: String?,
        imageUrl: String?,
        color: Int?,
        showCloseButton: Boolean
    ) {

        holder?.apply {
            skipCross.isVisible = showCloseButton

            if (title != null) {
                // The title is parsed as HTML in legacy mode, so any markup in it is rendered
                // rather than shown as literal text.
                titleTextView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
                titleTextView.isVisible = true
            } else {
                titleTextView.isVisible = false
            }

            // Stored even when it is null, so a later resize cannot reload an older image.
            this@PremiumSubscriptionFlowLegacyDecoration.backgroundImageKey = imageUrl
            if (imageUrl != null) {
                backgroundImageView.isVisible = true
                // Load the image once the view has been measured
                val listener = SkipDrawOneShotPreDrawListener(backgroundImageView, { _: View ->
                    val imageView = this@PremiumSubscriptionFlowLegacyDecoration.holder?.backgroundImageView
                    // A width of 0 means the view has not been laid out yet. The load is skipped
                    // because the requested image size comes from the view's dimensions.
                    if (imageView != null && imageView.width > 0) {
                        loadBackgroundImage(imageView, imageUrl)
                    }
                    true
                }, null)
                backgroundImageView.viewTreeObserver.addOnPreDrawListener(listener)
                backgroundImageView.addOnAttachStateChangeListener(listener)
            } else {
                backgroundImageView.isVisible = false
            }

            if (color != null) {
                headerLogoImageView.setStartColor(color)
            }

            // A null logo URL and an empty one both hide the service logo and its divider.
            if (logoUrl?.isNotEmpty() == true) {
                serviceImageView.isVisible = true
                serviceDivider.isVisible = true
                serviceImageView.setImageDrawable(
                    BundleDrawable.BundleDrawableBuilder(rootView.context).apply { path = logoUrl }.build()
                )
            } else {
                serviceImageView.isVisible = false
                serviceDivider.isVisible = false
            }
        }
    }

    override fun showLoading() {
        // Child 1 of the animator is the loading view and child 0 is the content, matching the
        // order in the inflated layout.
        holder?.viewAnimator?.displayedChild = 1
    }

    override fun showContent() {
        holder?.viewAnimator?.displayedChild = 0
    }

    private fun loadBackgroundImage(imageView: ImageView, imageKey: String?) {
        if (imageKey != null) {
            Picasso.get()
                .load(
                    ImageUri.key(imageKey).apply {
                        // The image is requested at a third of the view size using integer
                        // division. For a 1080x600 view this asks for 360x200 with Fit.MAX, and
                        // Picasso then fits, center-crops and blurs the result into the view.
                        width = imageView.width / 3
                        height = imageView.height / 3
                        fit = Fit.MAX
                    }.toString()
                )
                .fit()
                .centerCrop()
                .transform(
                    BlurTransformation(
                        imageView.context,
                        BACKGROUND_IMAGE_BLUR_RADIUS,
                        BACKGROUND_IMAGE_BLUR_SCALE_FACTOR
                    )
                )
                .into(imageView)
        } else {
            // A null key hides the image view instead of loading anything.
            imageView.isVisible = false
        }
    }

    companion object {
        /**
         * Both values are passed to BlurTransformation on every background load, together with the
         * image view's context.
         */
        private const val BACKGROUND_IMAGE_BLUR_RADIUS = 15f
        private const val BACKGROUND_IMAGE_BLUR_SCALE_FACTOR = 0.2f
    }
}
