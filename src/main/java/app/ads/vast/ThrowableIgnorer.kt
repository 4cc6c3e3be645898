/*
 * Callback that discards a throwable, doing nothing beyond a non-null check.
 */
package app.ads.vast

import java.util.Objects

/**
 * Ignores the given throwable.
 */
object ThrowableIgnorer : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Objects.requireNonNull(throwable)
    }
}
