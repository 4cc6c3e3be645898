/*
 * Wraps a raw Gigya API response together with typed data, exposing its error code, message,
 * registration token and UID. It also turns the response's error details into ValidationError
 * objects once, during construction. Moshi parses the JSON list of validation errors, and each raw
 * entry is classified by its field first and its error code second. throwIfError and
 * getDataOrThrow turn a failure into GigyaExceptionImpl, and withNoData keeps only the error code.
 */
package com.sollevia.gigya

import com.gigya.android.sdk.api.GigyaApiResponse
import com.squareup.moshi.Moshi

import hu.welnovik.android.rtlmost.R

@PublishedApi
internal class GigyaResponseImpl<T>(
    private val response: GigyaApiResponse,
    override val data: T?
) : GigyaResponse<T> {
    override val errorCode: Int
        get() = response.errorCode
    /**
     * These are declared before validationErrors, which reads errorMessage and regToken while it
     * is built, so moving them below it would leave those values null at that point.
     */
    override val errorMessage = response.getField("errorMessage", String::class.java)
    override val regToken = response.getField("regToken", String::class.java)
    override val uid: String? = response.getField("UID", String::class.java)
    /**
     * If the mapped list is empty, as with errorCode 0 and no details, the result is a single
     * GenericError.
     */
    override val validationErrors: Collection<ValidationError> = Moshi.Builder()
        .build()
        .adapter(RawValidationErrorList::class.java)
        .fromJson(response.asJson())
        ?.validationErrors
        .orEmpty()
        .let {
            // Without detailed errors, a failed response still yields one error from its code
            if (it.isEmpty() && errorCode > 0) {
                listOf(
                    RawValidationError(
                        errorCode = errorCode,
                        field = response.errorDetails,
                        message = errorMessage
                    )
                )
            } else {
                it
            }
        }
        .map {
            // Field matches are checked before codes, so a code such as 403012 on an entry
            // matching email still yields EmailError.
            when {
                it.containsValue("email") || it.containsValue("loginid") ->
                    when (it.errorCode) {
                        400003 -> EmailAlreadyExistsError(this)
                        else -> EmailError(this)
                    }

                it.containsValue("password") -> {
                    when (it.errorCode) {
                        400006 -> PasswordError(
                            this,
                            R.string.gigya_400006_password_too_short_error
                        )
                        else -> PasswordError(this)
                    }
                }

                it.containsValue("birthyear") -> {
                    when (it.errorCode) {
                        400009 -> DayOfBirthError(
                            this,
                            R.string.gigya_400009_error
                        )
                        else -> DayOfBirthError(this)
                    }
                }

                it.errorCode in listOf(403012, 403009, 403011, 403005) -> InvalidSessionError(
                    this
                )

                it.errorCode == 403043 -> {
                    // If no regToken is present, a conflicting account becomes a GenericError.
                    regToken?.let { token -> ConflictingAccountError(this, token) } ?: GenericError(this)
                }

                else -> GenericError(this)
            }
        }
        .takeIf { it.isNotEmpty() }
        ?: setOf(GenericError(this))

    override fun throwIfError() {
        if (errorCode != 0) throw GigyaExceptionImpl(response)
    }

    /**
     * This throws for any non-zero code, and also when the code is 0 but data is null.
     */
    override fun getDataOrThrow(): T = throwIfError().let { data ?: throw GigyaExceptionImpl(response) }

    /**
     * The new response is built from JSON that holds only errorCode, so every other field is read
     * from a response with nothing else in it.
     */
    override fun <U> withNoData(): GigyaResponse<U> = GigyaResponseImpl(
        response = GigyaApiResponse("""{"errorCode": ${response.errorCode}}"""),
        data = null
    )
}
