/*
 * Builds and drives the header and loading frame that wraps the premium subscription content,
 * acting as the RatingView. inflateView inflates the frame, keeps its views in a ViewHolder and
 * adds the content built by the caller's factory. Every later call works through that holder and
 * does nothing once onDestroyView has cleared it. The header image is loaded blurred only after
 * the image view has a size, because the request dimensions are taken from that size.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy

import com.squareup.picasso.Picasso
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.text.HtmlCompat
import fr.m6.m6replay.widget.HeaderLogoImageView
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.helper.image.Fit
import image.ImageRequest
import javax.inject.Inject
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.media.BlurTransformation
import androidx.core.view.doOnLayout

/**
 * Legacy decoration of the premium subscription flow.
 * Holds a ViewAnimator to switch between loading and content views.
 */
class PremiumSubscriptionFlowLegacyDecoration @Inject constructor() : RatingView {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Requests an image a third of the view's size, so a 900x300 px view asks for 300x100, then
     * lets Picasso fit and center-crop it into the view before blurring; with no URL the view is
     * hidden instead.
     */
    private fun loadLogo(imageView: ImageView, logoUrl: String?) {
        if (logoUrl != null) {
            // Requests a third of the view size, then blurs the result
            val imageRequest = ImageRequest.create(logoUrl)
            imageRequest.width = imageView.width / 3
            imageRequest.height = imageView.height / 3
            imageRequest.fit = Fit.MAX
            val request = Picasso.get().load(imageRequest.toString())
            request.fit()
            request.centerCrop()
            request.transform(BlurTransformation(imageView.context, 15f, 0.2f))
            request.into(imageView, null)
        } else {
            imageView.visibility = View.GONE
        }
    }

    private var logoUrl: String? = null // Url of the header image, loaded again once the view is laid out

    /**
     * Set by inflateView and cleared by onDestroyView; while it is null every update is skipped.
     */
    internal var holder: ViewHolder? = null

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        contentFactory: (inflater: LayoutInflater, parent: ViewGroup) -> View,
        dialogListener: RatingDialogListener
    ): View {
        val root = inflater.inflate(
            LayoutResources.view_premium_subscription_flow_legacy_decoration,
            parent,
            false
        )

        val holder = ViewHolder(root).apply {
            skipCross.setOnClickListener { dialogListener?.onDismiss() }

            // Reads logoUrl and holder when the layout happens instead of capturing them, so a URL
            // set later by showDialog is used, and nothing loads once the view is destroyed.
            headerImage.doOnLayout { _ ->
                this@PremiumSubscriptionFlowLegacyDecoration.logoUrl?.let { logoUrl ->
                    this@PremiumSubscriptionFlowLegacyDecoration.holder?.let { loadLogo(it.headerImage, logoUrl) }
                }
                true
            }
        }
        this.holder = holder

        val contentParent = root.findViewById<ViewGroup>(ViewIds.content)
        contentParent.addView(contentFactory(LayoutInflater.from(contentParent.context), contentParent))

        return root
    }

    override fun showLoading() {
        // Child index 0 of the animator is shown while loading and index 1 once loading ends, so
        // the layout's child order must match.
        holder?.animator?.displayedChild = 0
    }

    override fun hideLoading() {
        holder?.animator?.displayedChild = 1
    }

    override fun showError(errorMessage: String) {
    }

    override fun onDestroyView() {
        // Dropping the holder lets the views be collected and turns later calls and pending layout
        // callbacks into no-ops.
        holder = null
    }

    override fun showDialog(
        title: String,
        subtitle: String,
        description: CharSequence,
        imageUrl: String?,
        backgroundColor: Int?,
        showSkip: Boolean
    ) {
        // Without an inflated view the call is dropped, not queued.
        val holder = holder ?: return

        holder.skipCross.visibility = if (showSkip) View.VISIBLE else View.GONE

        if (subtitle != null) {
            holder.headerTitle.apply {
                setText(HtmlCompat.fromHtml(subtitle, 0))
                visibility = View.VISIBLE
            }
        } else {
            holder.headerTitle.visibility = View.GONE
        }

        logoUrl = imageUrl
        if (imageUrl != null) {
            holder.headerImage.visibility = View.VISIBLE
            // doOnLayout runs at once if the view is already laid out and otherwise after its next
            // layout; the width check skips loading while the view is zero-sized, since a third of
            // zero would then be requested.
            holder.headerImage.doOnLayout {
                val headerImage = this.holder?.headerImage
                if (headerImage != null && headerImage.width > 0) {
                    loadLogo(headerImage, imageUrl)
                }
                true
            }
        } else {
            holder.headerImage.visibility = View.GONE
        }

        // With no colour the logo keeps whatever start colour it already had.
        backgroundColor?.let {
            holder.mainServiceLogo.setStartColor(it)
        }

        // The title is used as the drawable's logo path, so an empty title hides both the logo and
        // its divider.
        if (title.isNullOrEmpty()) {
            holder.serviceLogo.visibility = View.GONE
            holder.logoDivider.visibility = View.GONE
        } else {
            holder.serviceLogo.visibility = View.VISIBLE
            holder.logoDivider.visibility = View.VISIBLE
            holder.serviceLogo.setImageDrawable(
                BundleDrawable.BundleDrawableBuilder(holder.rootView.context)
                    .setLogoPath(title)
                    .build()
            )
        }
    }

    /**
     * Shows or hides only the header; does nothing before inflateView or after onDestroyView.
     */
    fun setDecorationVisible(visible: Boolean) {
        holder?.header?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Holds the views of the decoration layout.
     */
    internal class ViewHolder(val rootView: View) {
        /**
         * Each lookup runs once, when the holder is built; because the fields are non-null, an id
         * missing from the layout fails here.
         */
        val animator: ViewAnimator =
            rootView.findViewById(ViewIds.viewAnimator_premiumSubscriptionFlowLegacyDecoration)
        val scrollView: ScrollView = rootView.findViewById(ViewIds.scrollView)

        val header: View = rootView.findViewById(ViewIds.header)
        val skipCross: View = rootView.findViewById(ViewIds.skip_cross)
        val headerTitle: TextView = rootView.findViewById(ViewIds.header_title)
        val headerImage: ImageView = rootView.findViewById(ViewIds.header_image)
        val mainServiceLogo: HeaderLogoImageView = rootView.findViewById(ViewIds.main_service_logo)
        val serviceLogo: ImageView = rootView.findViewById(ViewIds.service_logo)
        val logoDivider: View = rootView.findViewById(ViewIds.logo_divider)
    }
}
