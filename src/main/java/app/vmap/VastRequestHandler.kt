/*
 * Lets the VAST parser call back into the VMAP provider. fetch downloads a URL with the provider
 * and parses it at the given depth, passing this handler on so nested wrappers are fetched the
 * same way, and onError sends errors through the provider's reporter.
 */
package app.vmap

import ads.vast.VastDoc
import app.ads.vast.HttpAdRequester
import app.vast.parser.VastParser
import fr.m6.m6replay.media.reporter.vast.VastError
import java.io.IOException

class VastRequestHandler(private val provider: VmapAdProvider) : HttpAdRequester.AdRequestCallback {

    override fun onError(url: String?, vastError: VastError) {
        if (url != null) {
            provider.vastReporter.sendErrors(listOf(url), vastError)
        }
    }

    @Throws(IOException::class)
    override fun fetch(url: String?, depth: Int): VastDoc {
        val source = provider.execute(url!!)
        return VastParser(this, depth).parseVast(source)
    }
}
