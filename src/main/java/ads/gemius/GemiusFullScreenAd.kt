/*
 * Wraps a Gemius FullScreenAd as an AdWrapper that takes the app's AdListener.
 */
package ads.gemius

import app.ads3.AdListener
import app.ads3.AdWrapper
import com.gemius.sdk.adocean.FullScreenAd

internal class GemiusFullScreenAd(private val fullScreenAd: FullScreenAd) : AdWrapper {

    override fun setListener(listener: AdListener?) {
        fullScreenAd.setAdStateListener(listener?.let { GemiusAdStateListener(it) })
    }

    /**
     * Destroying only detaches the state listener from the SDK ad.
     */
    override fun destroy() = fullScreenAd.setAdStateListener(null)
}
