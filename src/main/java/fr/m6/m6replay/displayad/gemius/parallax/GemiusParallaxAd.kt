/*
 * Adapts a Gemius BillboardAd to the ParallaxAd contract by wrapping it in a ParallaxAdView. Both
 * views are built lazily. Load checks the placement, sizes the wrapper, listens for the SDK result
 * and then requests the ad. Only a served ad gets a scroll listener on the wrapper's view tree,
 * and release detaches it and clears the container.
 */
package fr.m6.m6replay.displayad.gemius.parallax

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gemius.sdk.adocean.AdStateListener
import com.gemius.sdk.adocean.BillboardAd
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.ParallaxAd
import app.ad.parallax.ParallaxScrollListener
import app.ad.parallax.ParallaxAdView
import fr.m6.m6replay.displayad.gemius.GemiusParallaxAdParams
import kotlin.LazyThreadSafetyMode.NONE

class GemiusParallaxAd(
    val context: Context,
    val params: GemiusParallaxAdParams
) : ParallaxAd {
    private val mainHandler = Handler(context.mainLooper)
    /**
     * The inner billboard carries the custom request params and is passed into the wrapper below,
     * so reading view also creates adView.
     */
    private val adView by lazy(NONE) {
        BillboardAd(context).apply {
            for ((key, value) in params.customRequestParams) {
                setCustomRequestParam(key, value)
            }
        }
    }

    override val view: ParallaxAdView by lazy(NONE) {
        ParallaxAdView(context, params.orientation, adView)
    }

    override fun load(
        callbacks: AdLoadingCallbacks,
        expandParentView: FrameLayout,
        adSize: Point
    ) {
        // Without a usable placement id it reports onError and calls release, which creates both
        // lazy views just to clear them.
        val placementId = params.placementId?.takeIf { it.isNotEmpty() }
        if (placementId == null) {
            callbacks.onError()
            release()
            return
        }
        adView.setPlacementId(placementId)

        // Unlike the banner, adSize is required, so the wrapper is always sized: existing params
        // are updated in place, else new ViewGroup params are set.
        view.layoutParams?.let { layoutParams ->
            layoutParams.width = adSize.x
            layoutParams.height = adSize.y
        } ?: run {
            view.layoutParams = ViewGroup.LayoutParams(adSize.x, adSize.y)
        }

        adView.setAdStateListener(object : AdStateListener {
            override fun onAdReady(advertised: Boolean) {
                mainHandler.post {
                    if (advertised) {
                        // The listener is registered before onSuccess, so the parallax effect is
                        // live once the caller shows the ad; it is stored in parallaxListener so
                        // release removes the same instance.
                        view.apply {
                            // Set scroll listener if the ad has been advertised
                            parallaxListener = ParallaxScrollListener(
                                expandParentView,
                                this,
                                adView,
                                adCaptionTextView,
                                orientation
                            )
                            viewTreeObserver.addOnScrollChangedListener(parallaxListener)
                        }
                    }
                    if (advertised) {
                        callbacks.onSuccess()
                    } else {
                        callbacks.onError()
                    }
                }
            }

            override fun onAdClosed() {
                // nothing
            }

            override fun onContentReady() {
                // nothing
            }

            override fun onFail(throwable: Throwable) {
                mainHandler.post {
                    callbacks.onError()
                }
            }
        })
        adView.load()
    }

    /**
     * Empties the wrapper's ad container and unregisters the scroll listener stored by onAdReady.
     */
    override fun release() {
        view.apply {
            adViewContainer.removeAllViews()
            viewTreeObserver.removeOnScrollChangedListener(parallaxListener)
        }
    }
}
