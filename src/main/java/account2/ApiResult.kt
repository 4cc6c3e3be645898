/*
 * Wraps an API outcome: optional data, error code and message, reg token, uid and classified
 * errors. getOrThrow and throwIfError turn errors into exceptions.
 */
package account2

import com.sollevia.gigya.GigyaException

interface ApiResult<T> {
    @Throws(GigyaException::class)
    fun getOrThrow(): T
    fun getData(): T?
    @Throws(GigyaException::class)
    fun throwIfError()
    fun getErrorCode(): Int
    fun getErrorMessage(): String?
    fun getRegToken(): String?
    fun getUid(): String?
    fun getErrors(): Collection<ApiError>
    fun <U> cast(): ApiResult<U>
}
