package com.sollevia.gigya

/**
 * A Gigya call's outcome: its error code and message (0 on success), the tokens it returned, the
 * data read from it and the validation errors derived from it (GigyaResponseImpl implements it).
 */
interface GigyaResponse<T> {
    val errorCode: Int

    val errorMessage: String?

    val regToken: String?

    val uid: String?

    val data: T?

    val validationErrors: Collection<ValidationError>

    /** Throws a GigyaException when the error code is not 0. */
    fun throwIfError()

    /** The data, or a GigyaException when the call failed or returned none. */
    fun getDataOrThrow(): T

    /** The same outcome (its error code) without data. */
    fun <U> withNoData(): GigyaResponse<U>
}
