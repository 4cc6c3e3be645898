/*
 * Holds a resource URL and the client used to reach it, which defaults to an HttpClient built from
 * the given Tealium config. It also sets timeout and retry values: the timeout is 60 * 1000 =
 * 60000 ms.
 */
package app.tealium

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.tealium.core.TealiumConfig

class UrlRequest(
    config: TealiumConfig,
    val resourceUrlString: String,
    var networkClient: NetworkClient = HttpClient(config)
) {

    companion object
    // request timeout in milliseconds
    private val timeOutLength: Long = 60 * 1000

    private var interval: Int = 60

    private var maxTries: Int = 5

    private var enabled: Boolean = true

    // RFC 1123
    private val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

}
