package fr.m6.m6replay.ads

import android.graphics.Point
import android.view.View

/**
 * Banner ad shown through view. streamDuration may be null.
 */
interface BannerAd: Ad {

    /**
     * Start loading an ad.
     *
     * @param callbacks callbacks for ad loading events.
     */
    fun load(callbacks: AdLoadingCallbacks, viewPortSize: Point, streamDuration: Int?)

    /**
     * Ad view.
     */
    val view: View
}
