/*
 * Fires tracking requests asynchronously and discards their outcomes. Each public method turns its
 * input into URL strings and hands each to send, which enqueues a GET on the given OkHttp client
 * through Firebase's performance wrapper. One shared callback ignores failures and closes
 * responses.
 */
package tracking

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import fr.m6.m6replay.media.reporter.vast.VastError
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import fr.m6.m6replay.media.parser.common.model.Tracking

class TrackingSender(private val client: OkHttpClient) : Tracker2 {

    private val callback = EmptyCallback()

    override fun sendErrors(errorTrackers: List<String>, vastError: VastError) {
        // Each occurrence of the [ERRORCODE] macro is replaced by the error's numeric code.
        errorTrackers.forEach { errorTracker ->
            send(errorTracker.replace("[ERRORCODE]", vastError.getCode().toString()))
        }
    }

    override fun sendEvents(events: List<Tracking>) {
        events.forEach { event -> send(event.content) }
    }

    override fun sendUrls(urls: List<String>) {
        urls.forEach { url -> send(url) }
    }

    private fun send(url: String) {
        // Empty strings are skipped; a malformed URL makes the builder throw, and the exception is
        // swallowed so the remaining URLs still go out.
        if (url.isNotEmpty()) {
            try {
                val request = Request.Builder().url(url).build()
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
            } catch (e: Exception) {
                // Ignore the exception.
            }
        }
    }

    internal class EmptyCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            // Closing releases the connection; the body is never read.
            response.close()
        }
    }
}
