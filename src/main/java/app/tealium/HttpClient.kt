/*
 * Posts a JSON body to a URL on the IO dispatcher, optionally gzip-compressed, and reports the
 * outcome to an optional ResponseListener. post opens an instrumented HttpURLConnection and stops
 * early if the coroutine is cancelled or no active network is found. Otherwise it writes the body
 * and passes the status code and message to onResponse. Failures reach onFailure as text, and an
 * opened connection is disconnected in every case.
 */
package app.tealium

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.DataOutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.tealium.core.TealiumConfig
import telemetry.TealiumLogger

class HttpClient(
    config: TealiumConfig,
    private var connectivity: ConnectivityChecker =
        ConnectivityCheckerFactory.create(config.application),
    private var listener: ResponseListener? = null
) : NetworkClient {

    // RFC 1123
    private val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    override suspend fun post(body: String, url: String, compress: Boolean) = coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                // The connection is wrapped by both Firebase Performance and New Relic; the cast
                // assumes an http or https URL.
                val connection = FirebasePerfUrlConnection.instrument(
                    URLConnectionInstrumentation.openConnection(URL(url).openConnection())
                ) as HttpURLConnection
                try {

                // Cancellation returns quietly without calling the listener, and the finally block
                // still disconnects.
                if (!isActive) return@withContext

                // Verify network connection
                if (!checkConnection()) return@withContext

                connection.apply {
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json")
                }

                try {
                    // The encoding header is set before the output stream opens, because headers
                    // cannot change after that.
                    val data = if (compress) {
                        connection.setRequestProperty("Content-Encoding", "gzip")
                        DataOutputStream(GZIPOutputStream(connection.outputStream))
                    } else {
                        DataOutputStream(connection.outputStream)
                    }
                    // use closes the stream, which for gzip also writes the trailer that ends the
                    // body.
                    data.use {
                        it.write(body.toByteArray())
                        it.flush()
                    }
                } catch (e: Exception) {
                    // A write failure is reported here, and execution still goes on to read the
                    // response.
                    listener?.onFailure(e.toString())
                }

                val code = connection.responseCode
                val message = connection.responseMessage
                listener?.onResponse(code, message)
                } finally {
                    connection.disconnect()
                }
            } catch (ex: ConnectException) {
                TealiumLogger.error("Could not connect to host: $ex.")
                listener?.onFailure(ex.toString())
            } catch (ex: Exception) {
                TealiumLogger.error("An unknown exception occurred: $ex.")
                listener?.onFailure(ex.toString())
            }
            Unit
        }
    }

    /**
     * Checks for network connectivity.
     *
     * @return Boolean indicating network availability.
     */
    private fun checkConnection(): Boolean {
        // Uses the active-network check and reports "No network connection." when offline.
        return when {
            !connectivity.isConnected() -> {
                listener?.onFailure("No network connection.")
                false
            }
            else -> true
        }
    }
}
