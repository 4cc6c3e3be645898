package fr.m6.m6replay.component.config

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Turns a [MissingAppLaunchKeyException] into an empty [Maybe], any other error is rethrown wrapped.
 *
 * @param T
 */
internal class MaybeMissingExceptionHandler<T> : Function<Throwable, MaybeSource<out T>> {
    override fun apply(throwable: Throwable): MaybeSource<T> {
        if (throwable is MissingAppLaunchKeyException) {
            return Maybe.empty()
        } else {
            // Throw exception
            throw Exception(throwable)
        }
    }
}
