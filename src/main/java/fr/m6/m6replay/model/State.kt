package fr.m6.m6replay.model

/**
 * The state of a request shown by a screen: loading, done with a value, or failed.
 */
sealed class State<out T> {
    object Loading : State<Nothing>()

    data class Success<out T>(val value: T) : State<T>()

    data class Error(val error: Throwable? = null) : State<Nothing>()
}
