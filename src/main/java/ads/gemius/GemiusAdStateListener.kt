/*
 * Adapts Gemius SDK ad state callbacks to the app's AdListener, passing close, readiness and
 * content-ready events straight to the wrapped listener.
 */
package ads.gemius

import app.ads3.AdListener
import com.gemius.sdk.adocean.AdStateListener

internal class GemiusAdStateListener(
    private val listener: AdListener
) : AdStateListener {

    override fun onAdClosed() = listener.onAdClosed()

    override fun onAdReady(ready: Boolean) = listener.onAdReady(ready)

    override fun onContentReady() = listener.onContentReady()

    override fun onFail(throwable: Throwable?) = listener.onAdLoaded()
}
