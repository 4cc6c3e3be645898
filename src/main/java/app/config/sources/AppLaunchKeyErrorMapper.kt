package app.config.sources

import fr.m6.m6replay.component.config.MissingAppLaunchKeyException

class AppLaunchKeyErrorMapper<T> : c60.h_2<Throwable, a60.a_2> {

    // A missing app launch key completes without error; anything else is rethrown wrapped.
    override fun apply(t: Throwable): a60.a_2 {
        if (t !is MissingAppLaunchKeyException) {
            // Wrapping in Exception keeps the original throwable as its cause.
            throw Exception(t)
        }
        return k60.g_2.o
    }
}
