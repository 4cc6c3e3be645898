/*
 * Re-exposes an outgoing Ktor body as a read channel whose transfer is reported to a progress
 * listener. The delegate's body is turned into a ByteReadChannel once, when the object is built.
 * Length, type, headers and status are read from the delegate on each access. Every readFrom call
 * wraps that channel with Ktor's observable helper and the delegate's content length, so the
 * listener sees the bytes sent so far and the total.
 */
package http.observable

import io.ktor.utils.io.ByteReadChannel
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.utils.observable
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

/**
 * Exposes the body of [delegate] as a read channel observed by [listener].
 *
 * @param delegate original content.
 * @param listener function that observes the transfer of the body.
 */
internal class ObservableContent(
    private val delegate: OutgoingContent,
    private val callContext: CoroutineContext,
    private val listener: suspend (Long, Long) -> Unit
) : OutgoingContent.ReadChannelContent() {

    private val content: ByteReadChannel =
        when (delegate) {
            is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
            is OutgoingContent.NoContent -> ByteReadChannel.Empty
            is OutgoingContent.ReadChannelContent -> delegate.readFrom()
            is OutgoingContent.WriteChannelContent -> {
                // Write-channel bodies are produced by a coroutine in callContext that writes into
                // an auto-flushing channel. Protocol-upgrade bodies throw instead.
                GlobalScope.writer(callContext, true) {
                    delegate.writeTo(channel)
                }.channel
            }
            is OutgoingContent.ProtocolUpgrade -> throw UnsupportedContentTypeException(delegate)
        }

    override val contentLength: Long? get() = delegate.contentLength
    override val contentType: io.ktor.http.ContentType? get() = delegate.contentType
    override val headers: io.ktor.http.Headers get() = delegate.headers
    override val status: HttpStatusCode? get() = delegate.status

    override fun readFrom(): ByteReadChannel {
        return content.observable(callContext, contentLength, listener)
    }
}
