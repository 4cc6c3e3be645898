/*
 * Loads a banner ad through a billboard wrapper that is built on first use, and reports the
 * outcome to the caller's loading callbacks. load first checks the placement id. It then sizes the
 * wrapper's view to the requested size and registers a listener that turns readiness or failure
 * into onSuccess or onError on the main thread. Only after those steps does it start the wrapper
 * loading.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory

class GemiusBannerAd(context: Context,
                     private val params: GemiusBannerAdParams,
                     private val billboardAdWrapperFactory: BillboardAdWrapperFactory) : BannerAd {


    /**
     * Handler on the context's main looper, so the callbacks reach AdLoadingCallbacks on the main
     * thread whatever thread the wrapper reports from.
     */
    private val mainHandler = Handler(context.mainLooper)
    /**
     * Created on first access through view or load, with no synchronization, so it must only be
     * used from one thread.
     */
    private val billboardAdWrapper by lazy(LazyThreadSafetyMode.NONE) {
        billboardAdWrapperFactory.create(context, params)
    }

    override val view: View get() = billboardAdWrapper.view

    override fun load(callbacks: AdLoadingCallbacks, size: Point, maxHeight: Int?) {
        // An empty placement id counts as missing: null and empty both lead to onError, and load
        // returns before anything is sized or loaded.
        val placementId = params.placementId?.takeIf { it.isNotEmpty() }

        if (placementId != null) {
            billboardAdWrapper.setPlacementId(placementId)
        } else {
            callbacks.onError()
            return
        }

        size?.let {
            val width = it.x
            val height = it.y
            // Existing layout params are kept and only their width and height change; otherwise
            // plain ViewGroup params are created, so a size of (320, 50) gives a 320 by 50 view.
            if (view.layoutParams == null) {
                view.layoutParams = ViewGroup.LayoutParams(width, height)
            } else {
                view.layoutParams.width = width
                view.layoutParams.height = height
            }
        }

        billboardAdWrapper.setAdStateListener(object : GemiusAdStateListener {

            override fun onAdReady(hasAd: Boolean) {
                // A ready state with hasAd false is reported as onError, the same as a failure.
                mainHandler.post {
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
        // Loading starts only after the listener is set, so no state report can be missed.
        billboardAdWrapper.load()
    }

    override fun release() {

    }
}
