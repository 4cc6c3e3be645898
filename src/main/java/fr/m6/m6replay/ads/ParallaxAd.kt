package fr.m6.m6replay.ads

import android.graphics.Point
import android.view.View
import android.widget.FrameLayout

/**
 * Ad that scrolls with parallax inside the container passed to load. viewportSize gives the
 * visible area.
 */
interface ParallaxAd: Ad {

    /**
     * Start loading an ad.
     *
     * @param callbacks callbacks for ad loading events.
     * @param container container where parallax scrolling has to be applied
     * @param viewportSize viewport size.
     */
    fun load(callbacks: AdLoadingCallbacks, container: FrameLayout, viewportSize: Point)

    /**
     * Ad view.
     */
    val view: View
}
