/*
 * Loads a billboard ad through a lazily built wrapper and shows it inside a ParallaxAdView sized
 * to the requested size. load rejects a missing or empty placement id with onError and release.
 * Otherwise it registers a listener and starts loading. The wrapper's callbacks are posted to the
 * main thread. There, readiness adds the scroll effect and calls onSuccess, while no ad or a
 * failure calls onError. release empties the ad container and detaches the scroll listener.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.ParallaxAd
import app.ad.parallax.ParallaxAdView
import app.ad.parallax.ParallaxScrollListener
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory

/**
 * A parallax ad that puts the billboard view inside a ParallaxAdView. Its scroll listener
 * is attached only once an ad is ready.
 */
class GemiusParallaxAd(private val context: Context,
                       private val params: GemiusParallaxAdParams,
                       private val adWrapperFactory: ParallaxAdWrapperFactory) : ParallaxAd {

    /**
     * Built on first use with no synchronization; reading view also triggers it, because the
     * parallax view embeds the wrapper's view.
     */
    private val billboardAdWrapper: BillboardAdWrapper by lazy(LazyThreadSafetyMode.NONE) { adWrapperFactory.create(context, params) }

    /**
     * Combines the params orientation with the wrapper's view, so this is the point where the
     * wrapper is created if load has not run yet.
     */
    override val view: ParallaxAdView by lazy(LazyThreadSafetyMode.NONE) {
        ParallaxAdView(context, params.orientation, billboardAdWrapper.view)
    }

    private val mainHandler = Handler(context.mainLooper)

    override fun load(callbacks: AdLoadingCallbacks, expandParentView: FrameLayout, size: Point) {
        val placementId = params.placementId?.takeIf { it.isNotEmpty() }

        if (placementId != null) {
            billboardAdWrapper.setPlacementId(placementId)
        } else {
            callbacks.onError()
            // Runs release even though nothing was loaded, which creates the view if needed and
            // then empties its ad container.
            release()
            return
        }

        val width = size.x
        val height = size.y
        // Existing layout params keep their other fields and only get the new width and height;
        // for example, (600, 300) yields a 600 by 300 view.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            view.layoutParams.width = width
            view.layoutParams.height = height
        }

        billboardAdWrapper.setAdStateListener(object : GemiusAdStateListener {

            override fun onAdReady(hasAd: Boolean) {
                // Posted to the main thread because the view tree observer and the callbacks are
                // used there.
                mainHandler.post {
                    if (hasAd) {
                        // Attach the parallax scroll effect relative to the expand parent
                        view.parallaxListener = ParallaxScrollListener(expandParentView, view, view.adView, view.adCaptionTextView, view.orientation)
                        view.viewTreeObserver.addOnScrollChangedListener(view.parallaxListener)
                    }
                    // The scroll listener is added first, so the effect is already in place when
                    // onSuccess runs; hasAd false gives only onError.
                    if (hasAd) {
                        callbacks.onSuccess()
                    } else {
                        callbacks.onError()
                    }
                }
            }

            override fun onFail(e: Throwable) {
                mainHandler.post { callbacks.onError() }
            }

            override fun onAdClosed() {
            }

            override fun onContentReady() {
            }
        })
        billboardAdWrapper.load()
    }

    /**
     * Undoes what load set up: it clears the ad container and stops scroll notifications to the
     * listener added on readiness.
     */
    override fun release() {
        view.adViewContainer.removeAllViews()
        view.viewTreeObserver.removeOnScrollChangedListener(view.parallaxListener)
    }
}
