/*
 * Adapts a Gemius AdOcean BillboardAd to the app's BannerAd contract. The billboard view is built
 * lazily with the params' custom request parameters. Load then sets its placement and optional
 * size, installs a state listener and starts the request. Every outcome reaches the callbacks on
 * the main thread.
 */
package fr.m6.m6replay.displayad.gemius.banner

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.ViewGroup
import com.gemius.sdk.adocean.AdStateListener
import com.gemius.sdk.adocean.BillboardAd
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.BannerAd
import fr.m6.m6replay.displayad.gemius.GemiusBannerAdParams
import kotlin.LazyThreadSafetyMode.NONE

class GemiusBannerAd(val context: Context, val params: GemiusBannerAdParams) : BannerAd {
    private val mainHandler = Handler(context.mainLooper)
    /**
     * NONE skips locking, so first access must not race across threads; each custom request param
     * is applied once, when the view is created.
     */
    override val view by lazy(NONE) {
        BillboardAd(context).apply {
            for ((key, value) in params.customRequestParams) {
                setCustomRequestParam(key, value)
            }
        }
    }

    override fun load(callbacks: AdLoadingCallbacks, adSize: Point?, maxWidth: Int?) {
        // A null or empty placement id fails at once through onError, before the view is touched
        // or any request is sent.
        val placementId = params.placementId?.takeIf { it.isNotEmpty() }
        if (placementId == null) {
            callbacks.onError()
            return
        }
        view.setPlacementId(placementId)

        // A null adSize leaves the layout alone; otherwise existing layout params are resized in
        // place, or new ViewGroup params are set, e.g. Point(320, 50) gives 320 by 50 px.
        adSize?.let {
            view.layoutParams?.let { layoutParams ->
                layoutParams.width = it.x
                layoutParams.height = it.y
            } ?: run {
                view.layoutParams = ViewGroup.LayoutParams(it.x, it.y)
            }
        }

        view.setAdStateListener(object : AdStateListener {
            override fun onAdReady(advertised: Boolean) {
                // Results are posted to the main looper so callbacks run on the main thread
                // whichever thread the SDK reports on; advertised false means no ad was served and
                // maps to onError.
                mainHandler.post {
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
        view.load()
    }

    override fun release() {
        // nothing
    }
}
