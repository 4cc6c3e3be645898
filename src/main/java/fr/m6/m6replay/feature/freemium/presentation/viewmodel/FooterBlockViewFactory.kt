/*
 * Builds one footer view for each paywall footer block, picking the layout and wiring by the
 * block's subtype. Text and claim blocks share a text layout. Text and SSO blocks get click
 * listeners that read this factory's context, deep link creator and URI launcher. Mosaic image
 * blocks are set to GONE and their image is filled later. initMosaic runs either directly or
 * through MosaicPreDrawListener, and it starts a MosaicBitmapHelper whose MosaicCallback shows or
 * hides the image and clears mosaicBitmapHelper. Gradient blocks reuse the bitmap of the
 * fragment's mosaic background image, and operator blocks get a custom view.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel
import fr.m6.m6replay.helper.MosaicBitmapHelper
import fr.m6.m6replay.manager.AppManager
import com.obnomex.feature.premium.presentation.widget.OperatorsChannelsView
import fr.m6.m6replay.model.Theme

import kotlin.math.min

/**
 * The listeners read context, deepLinkCreator and uriLauncher, which is why those fields are
 * public. The container only supplies layout params: inflation passes false, so the caller must
 * add each returned view itself.
 */
class FooterBlockViewFactory(
    val context: Context,
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    private val theme: Theme?,
    val deepLinkCreator: CommonDeepLinkCreator,
    val uriLauncher: UriLauncher,
    private val fragmentView: View?
) {
    /**
     * Refers to the helper of the most recently started mosaic load until MosaicCallback clears it
     * on success or failure. Each initMosaic call that has images overwrites it.
     */
    var mosaicBitmapHelper: MosaicBitmapHelper? = null

    /**
     * Each call inflates or constructs a new view. The when is an expression, so it must cover
     * every block subtype, and each branch returns its own view.
     */
    fun createOrReuseView(footerBlock: PremiumPackInformationModel.FooterBlock): View {
        val view: View
        return when (footerBlock) {
            is PremiumPackInformationModel.FooterBlock.Text -> {
                view = inflater.inflate(R.layout.paywall_footer_text_item, container, false)

                val textView = view.findViewById<TextView>(R.id.footer_text)
                textView.text = footerBlock.text

                // Without a link no listener is set, so the text does not react to taps.
                if (footerBlock.link != null) {
                    textView.setOnClickListener(TextLinkClickListener(this, footerBlock))
                }

                view
            }
            is PremiumPackInformationModel.FooterBlock.Sso -> {
                view = inflater.inflate(R.layout.paywall_footer_sso_item, container, false)

                val ssoImageView = view.findViewById<ImageView>(R.id.ssoButton_image)
                ssoImageView.setImageResource(R.drawable.sso_selector)
                // Without a theme, the selector drawable keeps its own colours.
                theme?.let {
                    ssoImageView.imageTintList = it.getSsoButtonIconTintStateList(context);
                }

                // The listener goes on the view with id sso rather than on the image view.
                view.findViewById<View>(R.id.sso).setOnClickListener(SsoClickListener(this, footerBlock))
                view
            }
            is PremiumPackInformationModel.FooterBlock.MosaicImage -> {
                view = inflater.inflate(R.layout.paywall_footer_mosaic_item, container, false)

                // Become visible if there are any images to be loaded
                view.visibility = View.GONE

                val mosaicImageView = view.findViewById<ImageView>(R.id.mosaicImage)
                if (ViewCompat.isLaidOut(view)) {
                    // rootView has previously been laid out, init directly
                    initMosaic(footerBlock, view, mosaicImageView)
                } else {
                    // rootView hasn't been laid out yet, wait to init
                    view.viewTreeObserver.addOnPreDrawListener(
                        MosaicPreDrawListener(
                            this,
                            footerBlock,
                            view,
                            mosaicImageView
                        )
                    )
                }

                view
            }
            is PremiumPackInformationModel.FooterBlock.MosaicGradient -> {
                view = inflater.inflate(R.layout.paywall_footer_mosaic_gradient_item, container, false)

                // Without a fragment view, the block keeps the background defined by its layout.
                fragmentView?.let {
                    // Reset linear layout background image so that it can be updated properly
                    view.background = null

                    val mosaicBackgroundImage = it.findViewById<ImageView>(R.id.mosaicBg)
                    if (mosaicBackgroundImage != null) {
                        // The same Bitmap is wrapped in a new drawable for this view, then the
                        // original image is hidden so the mosaic appears only once, as this
                        // block's background.
                        val drawable = BitmapDrawable(context.resources, (mosaicBackgroundImage.getDrawable() as BitmapDrawable).bitmap)
                        view.background = drawable
                        mosaicBackgroundImage.visibility = View.GONE
                    }
                }

                view
            }
            is PremiumPackInformationModel.FooterBlock.Operators -> {
                // No layout is inflated here. The view is built from the context alone and
                // receives the block's operator channels.
                OperatorsChannelsView(context).apply {
                    setOperatorsChannels(footerBlock.operatorsChannels)
                }
            }
            is PremiumPackInformationModel.FooterBlock.Claim -> {
                view = inflater.inflate(R.layout.paywall_footer_text_item, container, false)

                // The claim's title, with its description on the next line when it has one.
                view.findViewById<TextView>(R.id.footer_text).text =
                    listOfNotNull(footerBlock.title, footerBlock.description).joinToString("\n")

                view
            }
        }
    }

    /**
     * Takes the root view's current width as the mosaic width, so it needs a laid-out view.
     * MosaicPreDrawListener waits for a positive width before calling it.
     */
    fun initMosaic(image: PremiumPackInformationModel.FooterBlock.MosaicImage,
                   rootView: View,
                   mosaicImageView: ImageView
    ) {
        val imageWidth = rootView.width
        val imageList = image.imageList
        if (imageList.isNotEmpty()) {
            // Fewer images on tablets than on phones
            val maxImageCount: Int = if (AppManager.getInstance().isTablet) MOSAIC_IMAGE_LARGE_LIMIT else MOSAIC_IMAGE_SMALL_LIMIT
            // Caps the keys at the device limit. With 20 images, a phone keeps the first 12 and a
            // tablet the first 8; with 5 images, all 5 stay.
            val mosaicImageList = imageList
                .subList(0, min(imageList.size, maxImageCount)).toTypedArray()
            // MosaicRowManager decides the row of each key index, and MosaicCallback reports the
            // result to this factory and to the image view.
            val helper = MosaicBitmapHelper(null)
                .setImageWidth(imageWidth)
                .setImageKeys(*mosaicImageList)
                .setRowManager(MosaicRowManager)
                .setCallback(MosaicCallback(this, mosaicImageView))
            mosaicBitmapHelper = helper
            helper.loadBitmap()
        } else {
            // Hide the view
            mosaicImageView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * With 12 images, MosaicRowManager's phone rows hold 2, 3, 2, 3 and 2 images across rows 0
         * to 4.
         */
        private const val MOSAIC_IMAGE_SMALL_LIMIT = 12
        /**
         * On a tablet, MosaicRowManager places all 8 images in row 1.
         */
        private const val MOSAIC_IMAGE_LARGE_LIMIT = 8
    }
}
