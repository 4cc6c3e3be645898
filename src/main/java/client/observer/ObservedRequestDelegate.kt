package client.observer

import e50.g0_2
import e50.k_2
import e50.t_2
import kotlin.coroutines.CoroutineContext

/**
 * Forwards every member to origin unchanged; only the owning call differs.
 */
class ObservedRequestDelegate(
    val call: r40.a_2,
    val origin: a50.c_2
) : a50.c_2 {
    override fun X(): t_2 {
        return origin.X()
    }

    override fun Y(): j50.b_2 {
        return origin.Y()
    }

    override fun b(): k_2 {
        return origin.b()
    }

    override fun f(): CoroutineContext {
        return origin.f()
    }

    override fun r(): g0_2 {
        return origin.r()
    }
}
