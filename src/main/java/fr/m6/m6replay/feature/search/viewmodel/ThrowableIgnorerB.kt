package fr.m6.m6replay.feature.search.viewmodel

/**
 * [Function] of [Throwable] to get an empty [List] of [Any?].
 */
object ThrowableIgnorerB : Function1<Throwable, List<Any?>> {
    /**
     * The throwable is never inspected and an empty list comes back.
     */
    override fun invoke(p1: Throwable): List<Nothing> {
        return emptyList()
    }
}
