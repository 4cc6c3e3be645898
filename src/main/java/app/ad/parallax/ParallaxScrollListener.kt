/*
 * On each scroll change, measures how far the parallax view sits from the expandable parent in the
 * window along the orientation's axis and passes that offset to a KenBurnsController. The
 * controller is built once, with its parallax ratio fixed at 0.3. Scroll events reach it only once
 * it is added to a ViewTreeObserver.
 */
package app.ad.parallax

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ui2.KenBurnsController
import fr.m6.m6replay.ads.ParallaxOrientation

class ParallaxScrollListener(
    private val expandParent: ViewGroup,
    private val parallaxView: View,
    adView: View, captionView: View,
    private val orientation: ParallaxOrientation) : ViewTreeObserver.OnScrollChangedListener {

    private val parallaxLocation = IntArray(2)
    private val parentLocation = IntArray(2)

    /**
     * The first argument is 1 for VERTICAL and 0 for any other orientation.
     */
    private val parallaxController = KenBurnsController(
        if (orientation == ParallaxOrientation.VERTICAL) 1 else 0,
        expandParent, adView,
        captionView,
        false
    ).apply {
        parallaxRatio = 0.3f
    }

    override fun onScrollChanged() {
        parallaxView.getLocationInWindow(parallaxLocation)
        expandParent.getLocationInWindow(parentLocation)
        if (orientation == ParallaxOrientation.VERTICAL) {
            // For example, a parallax view at window y 500 under a parent at y 200 gives an offset
            // of 300.
            parallaxController.scrollOffset = parallaxLocation[1] - parentLocation[1]
        } else {
            parallaxController.scrollOffset = parallaxLocation[0] - parentLocation[0]
        }
    }
}
