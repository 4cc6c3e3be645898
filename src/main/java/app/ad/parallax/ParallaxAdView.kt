/*
 * Inflates one of two ad layouts by orientation into this frame, one for HORIZONTAL and the other
 * otherwise, then places the given ad view in the layout's container and exposes the container and
 * caption text view. The parallaxListener field is only stored here; nothing in this class sets or
 * reads it.
 */
package app.ad.parallax

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.ads.ParallaxOrientation

@SuppressLint("ViewConstructor")
class ParallaxAdView(context: Context, val orientation: ParallaxOrientation, val adView: View) : FrameLayout(context) {

    var parallaxListener: ParallaxScrollListener? = null
    var adViewContainer: ViewGroup
    var adCaptionTextView: TextView

    init {
        val inflater = LayoutInflater.from(context)

        // Passing this with attachToRoot true adds the inflated layout to this frame and returns
        // the frame itself.
        val view = inflater.inflate(
            if (orientation == ParallaxOrientation.HORIZONTAL) R.layout.custom_parallax_ad_horizontal_view
            else R.layout.custom_parallax_ad_vertical_view, this, true)

        adViewContainer = view.findViewById(R.id.ad_view_container)
        // Without layout params, the ad view is sized by the orientation's width and height;
        // otherwise its own params are kept.
        if (adView.layoutParams == null) {
            adViewContainer.addView(adView, orientation.width, orientation.height)
        } else {
            adViewContainer.addView(adView)
        }

        adCaptionTextView = view.findViewById(R.id.ad_caption)

    }
}
