/*
 * Wraps a full-screen ad behind the InterstitialAd interface. The ad is created lazily from the
 * params' placement id. When no ad can be built, load reports an error right away. Otherwise load
 * attaches a state listener and opens the ad. Every listener event is re-posted to the main
 * looper, so the loading callbacks and the dismiss listener run on the main thread. The dismiss
 * listener is read only when the close event is handled, so one set after load still receives it.
 */
package fr.m6.m6replay.displayad.gemius.interstitial

import android.content.Context
import android.os.Handler
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.InterstitialAd
import fr.m6.m6replay.ads.InterstitialAdDismissListener
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusAdStateListener
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusFullScreenAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusInterstitialAdParams
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory
import kotlin.LazyThreadSafetyMode

class GemiusInterstitialAd(
    private val context: Context,
    private val params: GemiusInterstitialAdParams,
    private val fullScreenAdFactory: FullScreenAdFactory
) : InterstitialAd {

    private val mainHandler = Handler(context.mainLooper)
    /**
     * Built at most once, on first access, and null when placementId is null or empty.
     * LazyThreadSafetyMode.NONE adds no locking, so first access should come from a single thread.
     * The custom params are copied into a new mutable map for the factory.
     */
    private val interstitialAd: GemiusFullScreenAd? by lazy(LazyThreadSafetyMode.NONE) {
        params.placementId?.takeIf { it.isNotEmpty() }?.let { placementId ->
            fullScreenAdFactory.create(context, placementId, params.customRequestParams.toMutableMap())
        }
    }

    @JvmField
    var dismissListener: InterstitialAdDismissListener? = null

    override fun load(callbacks: AdLoadingCallbacks) {
        // With no ad, onError is called synchronously rather than posted, and the ad is never
        // opened.
        val interstitialAd = interstitialAd ?: run {
            callbacks.onError()
            return
        }
        interstitialAd.setAdStateListener(object : GemiusAdStateListener {
            override fun onContentReady() = Unit

            // A ready event without an ad is reported as a load error, not as success.
            override fun onAdReady(hasAd: Boolean) {
                mainHandler.post {
                    if (hasAd) {
                        callbacks.onSuccess()
                    } else {
                        callbacks.onError()
                    }
                }
            }

            override fun onAdClosed() {
                mainHandler.post { dismissListener?.onInterstitialAdDismissed() }
            }

            override fun onFail(throwable: Throwable) {
                mainHandler.post { callbacks.onError() }
            }
        })
        // The listener is attached before open, so state events raised once the ad opens reach
        // these callbacks.
        interstitialAd.open()
    }

    override fun release() {
    }

    override fun setDismissListener(dismissListener: InterstitialAdDismissListener) {
        this.dismissListener = dismissListener
    }
}
