package client.observer

import e50.k_2
import e50.u_2
import e50.v_2
import kotlin.coroutines.CoroutineContext
import m50.b_2
import p50.f_2

/**
 * Copies origin except for the call and the body content, which are swapped for the given ones.
 */
class ObservedResponse(
    val call: r40.a_2,
    val content: f_2,
    val origin: b50.c_2
) : b50.c_2() {

    /**
     * Read once when constructed, then returned by f() on every call.
     */
    val coroutineContext: CoroutineContext = origin.f()

    override fun b(): k_2 = origin.b()

    override fun c(): r40.a_2 = call

    override fun d(): f_2 = content

    override fun e(): b_2 = origin.e()

    override fun f(): CoroutineContext = coroutineContext

    override fun g(): b_2 = origin.g()

    override fun h(): v_2 = origin.h()

    override fun i(): u_2 = origin.i()
}
