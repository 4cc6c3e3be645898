package fr.m6.m6replay.media.ad.vast

import app.ads.vast.AdRequestUrlFactory
import fr.m6.m6replay.media.ad.AdRequester
import fr.m6.m6replay.media.parser.vast.VastParser
import fr.m6.m6replay.media.parser.vast.model.VastDoc
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.BufferedSource

/**
 * Base of the requesters whose ads come from a VAST or VMAP document downloaded over HTTP: the
 * document is fetched off the main thread, built by the subclass, and the VAST documents it points
 * to are fetched and parsed through the listeners below.
 */
abstract class VastAdRequester<DOC, AD_ITEM>(
    val client: OkHttpClient,
    val adRequestUrlFactory: AdRequestUrlFactory
) : AdRequester<AD_ITEM> {

    /** The requests still waiting for their response, cancelled by [dispose]. */
    private val pendingCalls = CopyOnWriteArraySet<Call>()

    /**
     * Builds the document from the downloaded source.
     */
    abstract fun constructDocFromSource(source: BufferedSource): Any

    /**
     * Emits the body of the document at [url], downloaded on the io scheduler.
     */
    fun downloadDoc(url: String): Observable<BufferedSource> =
        Observable.fromCallable { getSource(url) }.subscribeOn(Schedulers.io())

    /**
     * Blocks until the response arrives. A response other than 2xx fails with IOException; the
     * returned source stays tied to the open response and is read by the caller.
     */
    @Throws(IOException::class)
    fun getSource(url: String): BufferedSource {
        val call = client.newCall(Request.Builder().url(url).build())
        pendingCalls.add(call)
        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code $response")
            }
            return response.body?.source() ?: throw IOException("Response body was null")
        } finally {
            pendingCalls.remove(call)
        }
    }

    /**
     * Parses a VAST document; the wrappers it holds are resolved through [listener].
     */
    fun parseVast(source: BufferedSource, listener: OnSubVastDocAppeared?): VastDoc =
        VastParser(listener).parse(source)

    /**
     * Cancels the requests still waiting for their response.
     */
    override fun dispose() {
        pendingCalls.forEach { it.cancel() }
        pendingCalls.clear()
    }

    /**
     * Gives the VAST document at the ad tag URI of a wrapper.
     */
    interface OnSubVastDocAppeared {
        fun onSubVastDocAppeared(url: String): VastDoc
    }

    /**
     * Gives the VAST document at an ad tag URI of a VMAP ad source; [subVastDocListener] resolves
     * the wrappers found in it.
     */
    interface OnAdUriAppeared {
        fun onAdUriAppeared(url: String, extra: String?, subVastDocListener: OnSubVastDocAppeared?): VastDoc
    }
}
