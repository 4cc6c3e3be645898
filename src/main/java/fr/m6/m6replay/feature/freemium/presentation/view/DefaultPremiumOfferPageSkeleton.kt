/*
 * Builds the premium offer page frame around a content view supplied by the caller, and fills its
 * header with an HTML title, a blurred background image, a service logo and an optional skip
 * cross. onCreateView must run first, since it inflates the layout and stores the ViewHolder that
 * every setter reaches through a null-safe call. Before it, or after onDestroyView, those setters
 * do nothing. The background key is kept in a field so the blur can be reloaded when the image
 * view is resized. A ViewAnimator switches between the content and a loading child.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.core.text.HtmlCompat

import fr.m6.tornado.view.repeatOnResize
import com.squareup.picasso.Picasso

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.ImageUri
import app.media.BlurTransformation
import fr.m6.m6replay.widget.HeaderLogoImageView
import fr.m6.tornado.view.SkipDrawOneShotPreDrawListener

class DefaultPremiumOfferPageSkeleton : PremiumOfferPageSkeleton {
    /**
     * Set by onCreateView and cleared by onDestroyView. The view listeners read this field again
     * when they fire, so they stop acting once the view is destroyed.
     */
    var holder: ViewHolder? = null
    /**
     * Last key passed to setHeaderContent. The resize listener reloads from it, so while it is
     * null a resize loads nothing.
     */
    var backgroundImageKey: String? = null

    class ViewHolder(val rootView: View) {
        val viewAnimator: ViewAnimator = rootView.findViewById(R.id.viewAnimator_baseOfferPageSkeleton)
        val skipCross: View = rootView.findViewById(R.id.skip_cross)
        val titleTextView: TextView = rootView.findViewById(R.id.header_title)
        val backgroundImageView: ImageView = rootView.findViewById(R.id.header_image)
        val headerLogoImageView: HeaderLogoImageView = rootView.findViewById(R.id.main_service_logo)
        val serviceImageView: ImageView = rootView.findViewById(R.id.service_logo)
        val serviceDivider: View = rootView.findViewById(R.id.logo_divider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentViewFactory: (inflater: LayoutInflater, parent: ViewGroup) -> View?,
        callbacks: Callbacks
    ): View {
        val view = inflater.inflate(R.layout.premium_subscription_base_fragment, container, false)
        val holder = ViewHolder(view)
        holder.skipCross.setOnClickListener {
            callbacks.onSkipClicked()
        }

        // Reloads the blurred image on each resize, since the requested image size depends on the
        // view's current dimensions.
        holder.backgroundImageView.repeatOnResize { _ ->
            backgroundImageKey?.let { imageKey ->
                this.holder?.let { currentHolder ->
                    currentHolder.backgroundImageView.loadBlurImage(imageKey)
                }
            }
            true
        }
        this.holder = holder

        val content = view.findViewById<ViewGroup>(R.id.content)
        val contentView = contentViewFactory(LayoutInflater.from(content.context), content)
        content.addView(contentView)

        return view
    }

    override fun setAccountButtonText(accountButtonText: String?) {
        // Ignored
    }

    override fun setHeaderContent(serviceImageKey: String?,
        title: String?,
        backgroundImageKey: String?,
        backgroundColor: Int?,
        showSkipCross: Boolean
    ) {
        holder?.apply {
            skipCross.visibility = if (showSkipCross) View.VISIBLE else View.GONE
            if (title != null) {
                titleTextView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
                titleTextView.visibility = View.VISIBLE
            } else {
                titleTextView.visibility = View.GONE
            }

            // Stored before the image loads, so later resizes use the new key.
            this@DefaultPremiumOfferPageSkeleton.backgroundImageKey = backgroundImageKey
            if (backgroundImageKey != null) {
                val backgroundImageView = backgroundImageView
                backgroundImageView.visibility = View.VISIBLE
                // Deferred until the next pre-draw, when the view has been measured. A width of 0
                // is skipped because the requested image size would then be zero.
                SkipDrawOneShotPreDrawListener.add(backgroundImageView) {
                    this@DefaultPremiumOfferPageSkeleton.holder?.let { holder ->
                        if (holder.backgroundImageView.width > 0) {
                            holder.backgroundImageView.loadBlurImage(backgroundImageKey)
                        }
                    }
                    true
                }
            } else {
                backgroundImageView.visibility = View.GONE
            }

            // A null color leaves the logo's current start color unchanged.
            backgroundColor?.also { headerLogoImageView.setStartColor(it) }

            if (serviceImageKey.isNullOrEmpty()) {
                serviceImageView.visibility = View.GONE
                serviceDivider.visibility = View.GONE
            } else {
                serviceImageView.visibility = View.VISIBLE
                serviceDivider.visibility = View.VISIBLE
                val drawable = BundleDrawable.BundleDrawableBuilder(rootView.context).apply { path = serviceImageKey }.build()
                serviceImageView.setImageDrawable(drawable)
            }
        }
    }

    override fun showLoading() {
        holder?.viewAnimator?.apply {
            // Index 1 is shown while loading; showContent returns to index 0.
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

    // Loads a downscaled, blurred version of the image, or hides the view when there is no image.
    private fun ImageView.loadBlurImage(imageKey: String?) {
        if (imageKey != null) {
            Picasso.get().load(
                ImageUri.key(imageKey).apply {
                    // Asks for a third of the view size, so a 900×600 view requests a 300×200
                    // image. Picasso's fit and centerCrop then scale it back up to fill the view
                    // before the blur is applied.
                    this.width = this@loadBlurImage.width / 3
                    this.height = this@loadBlurImage.height / 3
                    this.fit = Fit.MAX
                }.toString()
            ).apply {
                fit()
                centerCrop()
                transform(BlurTransformation(this@loadBlurImage.context, 15f, 0.2f))
            }.into(this)
        } else {
            visibility = View.GONE
        }
    }

    companion object
}
