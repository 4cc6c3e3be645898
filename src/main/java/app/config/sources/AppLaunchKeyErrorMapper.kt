package app.config.sources

import fr.m6.m6replay.component.config.MissingAppLaunchKeyException

class AppLaunchKeyErrorMapper<T> : io.reactivex.functions.Function<Throwable, io.reactivex.Completable> {

    // A missing app launch key completes without error; anything else is rethrown wrapped.
    override fun apply(t: Throwable): io.reactivex.Completable {
        if (t !is MissingAppLaunchKeyException) {
            // Wrapping in Exception keeps the original throwable as its cause.
            throw Exception(t)
        }
        return io.reactivex.Completable.complete()
    }
}
