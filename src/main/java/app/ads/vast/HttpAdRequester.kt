/*
 * Fetches ad documents over HTTP with OkHttp: execute runs a blocking GET and returns the body
 * stream, and subclasses turn that stream into a document through parse.
 */
package app.ads.vast

import com.newrelic.agent.android.instrumentation.Instrumented
import fr.m6.m6replay.media.reporter.vast.VastError
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource
import player.breaks.RequestCancelable
import ads.vast.VastDoc

/**
 * Base class for requesters that load their documents over the network with OkHttp.
 */
@Instrumented
abstract class HttpAdRequester<DOC, AD_ITEM> constructor(val client: OkHttpClient, val adRequestUrlFactory: AdRequestUrlFactory) :
    RequestCancelable<AD_ITEM> {

    @Throws(IOException::class)
    fun execute(url: String): BufferedSource {
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        // A response outside the 2xx range is closed before throwing so its connection is
        // released.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected code $response")
        }
        val body: ResponseBody = response.body ?: throw kotlin.IllegalStateException("Response body was null".toString())
        // The response stays open; the caller must read and close the returned source.
        return body.source()
    }

    abstract fun parse(source: BufferedSource): DOC

    /**
     * Cancelling does nothing, so a call already inside execute runs to completion.
     */
    final override fun cancel() {}

    interface AdRequestCallback {
        fun onError(url: String?, error: VastError)

        @Throws(IOException::class)
        fun fetch(url: String?, attempt: Int): VastDoc
    }

}
