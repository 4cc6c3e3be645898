package client.observer

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

/**
 * A null responseFilter means every response is observed.
 */
internal class ResponseObserver(
    val responseHandler: suspend (b50.c_2) -> Unit,
    val responseFilter: ((r40.a_2) -> Boolean)? = null
) {

    class Config {
        var responseHandler: suspend (b50.c_2) -> Unit = {}
    }

    /**
     * Config sets only the handler, so instances built here never have a filter.
     */
    companion object Plugin : v40.y_2<Config, ResponseObserver> {
        override val key = j50.a_2<ResponseObserver>("BodyInterceptor")

        override fun b(block: Config.() -> Unit): ResponseObserver {
            val config = Config().apply(block)
            return ResponseObserver(config.responseHandler)
        }

        override fun a(plugin: ResponseObserver, scope: q40.a_2) {
            // Returning early leaves the response untouched when the filter rejects its call.
            scope.v.f(b50.b_2.j) { responseContainer ->
                val filter = plugin.responseFilter?.invoke(responseContainer.c()) ?: true
                if (!filter) return@f

                // duplicate the body into two channels
                val originContent = responseContainer.d()
                // Both copies of the body are fed by one coroutine, so the handler and the rest of
                // the chain each read the full body.
                val firstChannel = fc.e_2.a(true)
                val secondChannel = fc.e_2.a(true)

                // Runs when the copying ends, normally or not, and receives both channels.
                responseContainer.launch(block = j50.e_2(originContent, firstChannel, secondChannel, null))
                    .invokeOnCompletion(j50.f_2(firstChannel, secondChannel))

                val (origin, interceptor) = firstChannel to secondChannel

                // proceed chain with [interceptor]
                val nextResponse =
                    ResponseObserverCall(
                            client = responseContainer.c().o,
                            content = interceptor,
                            originCall = responseContainer.c()
                    ).e()

                // observe [origin]
                val observedResponse =
                    ResponseObserverCall(
                            client = responseContainer.c().o,
                            content = origin,
                            originCall = responseContainer.c()
                    ).e()

                // asynchronously process [observedResponse]
                scope.launch(kotlin.coroutines.coroutineContext[c80.a_2.q] ?: EmptyCoroutineContext) {
                    // The handler's exceptions are swallowed so they never reach the response
                    // passed down the chain.
                    try {
                        plugin.responseHandler.invoke(observedResponse)
                    } catch (ignored: Throwable) {
                    } finally {
                        // Runs whether the handler returns or throws; h() is called on the body
                        // only when t() is false.
                        val body = observedResponse.d()
                        if (!body.t()) {
                            body.h()
                        }
                    }
                }
                // The chain continues with the interceptor copy without waiting for the handler.
                this@f.e(nextResponse)
            }
        }
    }
}
