/*
 * Fires ad tracking URLs and VAST error URLs as asynchronous requests through the injected OkHttp
 * client. Both public methods hand each URL to fireUrl, which builds a request, wraps it with the
 * instrumentation helpers and enqueues it with one shared callback instance, so callers return at
 * once without waiting for any response.
 */
package com.obnomex.plugin.adengine.reporter

import com.obnomex.plugin.adengine.inject.AdEngineOkHttpClient
import com.obnomex.plugin.adengine.parser.vast.model.VastError
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.OkHttpClient
import okhttp3.Request
import fr.m6.m6replay.media.parser.common.model.Tracking as TrackingEvent
import tracking.TrackingSender.EmptyCallback
import javax.inject.Inject

@Instrumented
class AdEngineTracker @Inject constructor(
    @param:AdEngineOkHttpClient private val client: OkHttpClient
) {
    private val callback = EmptyCallback()

    fun fireTrackingUrls(trackers: List<TrackingEvent>) {
        trackers.forEach { fireUrl(it.content) }
    }

    fun fireErrorUrls(urls: List<String>, vastError: VastError) {
        for (url in urls) {
            fireUrl(url.replace("[ERRORCODE]", vastError.code.toString()))
        }
    }

    private fun fireUrl(url: String) {
        // Blank entries are skipped before any request is built.
        if (url.isEmpty()) {
            return
        }

        // A URL that fails to build or enqueue is dropped here, so the loops in both callers carry
        // on with the next entry.
        try {
            val request = OkHttp3Instrumentation.build(Request.Builder().url(url))
            FirebasePerfOkHttpClient.enqueue(OkHttp3Instrumentation.newCall(client, request), callback)
        } catch (e: Exception) {
        }
    }
}
