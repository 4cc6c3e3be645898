/*
 * Works as an RxJava Function that replaces an error with a fixed fallback chosen by id. The
 * companion holds one shared instance for each id from 0 to 10.
 */
package search.results

import app.search.UiState
import io.reactivex.functions.Function
import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.component.config.ConfigLoaderImpl
import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityErrorType
import splash.SplashTaskResult

/**
 * Maps an error to a fallback value; [id] selects which fallback is returned.
 */
class ThrowableMapper2(@JvmField val id: Int) : Function<Throwable, Any> {

    /**
     * The throwable is ignored by every branch except id 4.
     */
    override fun apply(e: Throwable): Any = when (id) {
        0 -> UiState.Error
        1 -> ConfigLoaderImpl.FALLBACK_CONFIG
        2 -> ConfigLoaderImpl.FALLBACK_CONFIG
        3 -> ConfigLoaderImpl.FALLBACK_CONFIG
        // A GigyaException is replaced by its error value, and any other throwable is rethrown, so
        // the stream still fails.
        4 -> if (e is GigyaException) e.error as Any else throw e
        5 -> LiveCastabilityErrorType.TYPE_NOT_ALLOWED
        // Ids 6 and 7 both give an empty list.
        6 -> emptyList<Any>()
        7 -> emptyList<Any>()
        8 -> SplashTaskResult(true, false)
        // Id 9, id 10 and any unknown id all give the same result, SplashTaskResult(false, false).
        9 -> SplashTaskResult(false, false)
        else -> SplashTaskResult(false, false)
    }

    companion object {
        @JvmField
        val EMPTY_SEARCH: ThrowableMapper2 = ThrowableMapper2(0)

        @JvmField
        val CONFIG_FALLBACK: ThrowableMapper2 = ThrowableMapper2(1)

        @JvmField
        val CONFIG_RETRY: ThrowableMapper2 = ThrowableMapper2(2)

        @JvmField
        val CONFIG_DEFAULT: ThrowableMapper2 = ThrowableMapper2(3)

        @JvmField
        val GIGYA_ERROR: ThrowableMapper2 = ThrowableMapper2(4)

        @JvmField
        val CASTABILITY_NOT_ALLOWED: ThrowableMapper2 = ThrowableMapper2(5)

        @JvmField
        val NO_CONTENT: ThrowableMapper2 = ThrowableMapper2(6)

        @JvmField
        val NO_CONTENT_ALT: ThrowableMapper2 = ThrowableMapper2(7)

        @JvmField
        val LOADING_STATE: ThrowableMapper2 = ThrowableMapper2(8)

        @JvmField
        val EMPTY_STATE: ThrowableMapper2 = ThrowableMapper2(9)

        @JvmField
        val DEFAULT_STATE: ThrowableMapper2 = ThrowableMapper2(10)
    }
}
