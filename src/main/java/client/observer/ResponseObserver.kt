/*
 * Installs a Ktor client plugin that lets a handler read each response body while the rest of the
 * pipeline still gets it. After the receive phase the body is split into two channels, each
 * wrapped in its own ResponseObserverCall; one copy continues down the pipeline and the other goes
 * to the handler in a coroutine launched on the client.
 */
package client.observer

import kotlin.coroutines.EmptyCoroutineContext
import io.ktor.utils.io.discard
import kotlinx.coroutines.launch
import io.ktor.util.split

internal class ResponseObserver(
    val responseHandler: suspend (io.ktor.client.statement.HttpResponse) -> Unit,
    val responseFilter: ((io.ktor.client.call.HttpClientCall) -> Boolean)? = null
) {

    class Config {
        /**
         * The default handler does nothing.
         */
        var responseHandler: suspend (io.ktor.client.statement.HttpResponse) -> Unit = {}
    }

    companion object Plugin : io.ktor.client.plugins.HttpClientPlugin<Config, ResponseObserver> {
        override val key = io.ktor.util.AttributeKey<ResponseObserver>("BodyInterceptor")

        /**
         * Only the handler is taken from the configuration, so a plugin built here has no filter.
         */
        override fun prepare(block: Config.() -> Unit): ResponseObserver {
            val config = Config().apply(block)
            return ResponseObserver(config.responseHandler)
        }

        override fun install(plugin: ResponseObserver, scope: io.ktor.client.HttpClient) {
            scope.receivePipeline.intercept(io.ktor.client.statement.HttpReceivePipeline.After) { responseContainer ->
                val filter = plugin.responseFilter?.invoke(responseContainer.call) ?: true
                if (!filter) return@intercept

                // duplicate the body into two channels
                val originContent = responseContainer.content
                // The copying runs in the scope of the received response.
                val (origin, interceptor) = originContent.split(responseContainer)

                // proceed chain with [interceptor]
                val nextResponse =
                    ResponseObserverCall(
                            client = responseContainer.call.client,
                            content = interceptor,
                            originCall = responseContainer.call
                    ).response

                // observe [origin]
                val observedResponse =
                    ResponseObserverCall(
                            client = responseContainer.call.client,
                            content = origin,
                            originCall = responseContainer.call
                    ).response

                // asynchronously process [observedResponse]
                scope.launch(kotlin.coroutines.coroutineContext[kotlinx.coroutines.slf4j.MDCContext.Key] ?: EmptyCoroutineContext) {
                    // The coroutine keeps the caller's SLF4J MDC context when present; handler
                    // errors are ignored.
                    try {
                        plugin.responseHandler.invoke(observedResponse)
                    } catch (ignored: Throwable) {
                    } finally {
                        // Whether the handler returns or throws, any body it left unread is
                        // discarded.
                        val body = observedResponse.content
                        if (!body.isClosedForRead) {
                            body.discard()
                        }
                    }
                }
                // The pipeline goes on at once with the other copy, without waiting for the
                // handler.
                this@intercept.proceedWith(nextResponse)
            }
        }
    }
}
