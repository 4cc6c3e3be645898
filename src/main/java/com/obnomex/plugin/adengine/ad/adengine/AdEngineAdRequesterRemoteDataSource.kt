/*
 * Downloads an ad tag over HTTP and returns the response body as a stream, using the OkHttp client
 * bound under the AdEngineOkHttpClient qualifier. The request and the call pass through New Relic
 * and Firebase Performance wrappers so they are measured, and then run synchronously.
 */
package com.obnomex.plugin.adengine.ad.adengine

import com.obnomex.plugin.adengine.inject.AdEngineOkHttpClient
import com.obnomex.plugin.adengine.reporter.AdEngineTracker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import datasource.AdEngineAdRequesterDataSource
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.BufferedSource

@Instrumented
class AdEngineAdRequesterRemoteDataSource @Inject constructor(
    @AdEngineOkHttpClient
    private val okhttpClient: OkHttpClient,
    private val adEngineTracker: AdEngineTracker
) : AdEngineAdRequesterDataSource {
    /**
     * Blocks the calling thread until the response headers arrive, and an adTagUrl that is not a
     * valid http or https URL makes the builder throw IllegalArgumentException.
     */
    override fun fetchSource(adTagUrl: String): BufferedSource {
        OkHttp3Instrumentation.build(Request.Builder().url(adTagUrl))
            .let { request -> OkHttp3Instrumentation.newCall(okhttpClient, request) }
            .let { call ->
                val response = FirebasePerfOkHttpClient.execute(call)
                // A status outside 200..299, such as 404, closes the response before throwing,
                // which releases its connection.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }

                // The source is returned open, so the caller owns it and must close it after
                // reading.
                return response.body?.source()
                    ?: throw IllegalStateException("Response body was null")
            }
    }
}
