package http.observable

import com.google.gson.internal.k_2
import e50.v_2
import f50.c_2
import io.ktor.client.call.UnsupportedContentTypeException
import kotlin.coroutines.CoroutineContext
import u70.h1_2

/**
 * Exposes the body of [delegate] as a read channel observed by [listener].
 *
 * @param delegate original content.
 * @param listener function that observes the transfer of the body.
 */
internal class ObservableContent(
    private val delegate: c_2,
    private val callContext: CoroutineContext,
    private val listener: suspend (Long, Long) -> Unit
) : c_2.d_2() {

    /**
     * This is computed once, at construction. Content of kind c_3 throws
     * UnsupportedContentTypeException here rather than on read.
     */
    private val content: p50.f_2 =
        when (delegate) {
            is c_2.a_2 -> k_2.a(delegate.e())
            is c_2.b_2 -> p50.f_2.a_6.a()
            is c_2.d_2 -> delegate.e()
            is c_2.e_2 -> {
                a.a_2.g(h1_2.o, callContext, true) {
                    delegate.e(a())
                }.p
            }
            is c_2.c_3 -> throw UnsupportedContentTypeException(delegate)
        }

    /**
     * These four accessors return the delegate's values unchanged.
     */
    override fun a(): Long? = delegate.a()
    override fun b(): e50.c_2? = delegate.b()
    override fun c(): e50.k_2 = delegate.c()
    override fun d(): v_2? = delegate.d()

    override fun e(): p50.f_2 {
        // Each call wraps the same content with listener and passes the length from a(), which may
        // be null.
        return c50.a_2.a(content, callContext, a(), listener)
    }
}
