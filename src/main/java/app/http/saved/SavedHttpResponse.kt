/*
 * A response that copies status, version, timings and headers from the original and serves content
 * from saved bytes.
 */
package app.http.saved

import http.response.ResponseContainer
import io.ktor.utils.io.ByteReadChannel
import io.ktor.util.date.GMTDate
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class SavedHttpResponse(
    override val call: SavedHttpCall,
    private val body: ByteArray,
    origin: ResponseContainer
) : ResponseContainer() {

    val job: CompletableJob = Job()

    override val status: HttpStatusCode = origin.status
    override val version: HttpProtocolVersion = origin.version
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val headers: Headers = origin.headers
    /**
     * The plus keeps the original context's elements but replaces its Job with job. This ties the
     * response's context to a job it owns rather than to the original one.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + job
    /**
     * Built on each read, so every reader of content gets its own channel.
     */
    override val content: ByteReadChannel get() = ByteReadChannel(body)
}
