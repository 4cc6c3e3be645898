/*
 * Outcome holder: a value, a failure with an optional cause, or nothing.
 */
package app.platform

sealed class Result<out T> {

    class Success<out T>(val value: T) : Result<T>()

    class Failure(val throwable: Throwable? = null) : Result<Nothing>()

    object Empty : Result<Nothing>()
}
