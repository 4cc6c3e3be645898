/*
 * Adapts a Gigya response and optional parsed data to ApiResult. The error message, reg token and
 * UID are read once at construction, and each becomes null when it is missing or unreadable.
 * Validation errors are mapped to ApiError subclasses by field and code. An empty list, even on
 * success, becomes one AccountGenericError, so getErrors is never empty.
 */
package account2

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.squareup.moshi.Moshi
import com.sollevia.gigya.GigyaException
import com.sollevia.gigya.GigyaExceptionImpl
import com.sollevia.gigya.RawValidationError
import com.sollevia.gigya.RawValidationErrorList
import hu.welnovik.android.rtlmost.R

class ApiResultImpl<T>(private val response: GigyaApiResponse, private val data: T? = null) : ApiResult<T> {
    /**
     * Builds a result from an SDK error by reparsing its data; no data is attached.
     */
    constructor(error: GigyaError) : this(GigyaApiResponse(error.data))

    private val errorMessage: String? = try {
        response.getField("errorMessage", String::class.java)
    } catch (e: Exception) {
        null
    }
    private val regToken: String? = try {
        response.getField("regToken", String::class.java)
    } catch (e: Exception) {
        null
    }
    private val uid: String? = try {
        response.getField("UID", String::class.java)
    } catch (e: Exception) {
        null
    }

    // Unparsable responses fall back to a single generic error.
    private val errors: Collection<ApiError> = (try {
        // A non-empty validationErrors list wins. Otherwise a positive code becomes one
        // synthesized entry, so code 403043 with no list still maps below, while code 0 gives an
        // empty list.
        Moshi.Builder().build().adapter(RawValidationErrorList::class.java)
                .fromJson(response.asJson())?.validationErrors
                ?.takeIf(List<*>::isNotEmpty)
                ?: if (getErrorCode() <= 0) emptyList() else listOf(RawValidationError(
                        getErrorCode(),
                        response.errorDetails,
                        errorMessage
                ))
    } catch (e: Exception) {
        // A parse failure also ends as the generic error.
        emptyList<RawValidationError>()
    }).let { errorList ->
        if (errorList.isEmpty()) setOf(AccountGenericError(this))
        else errorList
                .map {
                    // Branches run in order, so an entry matching both email and password counts
                    // as email.
                    when {
                        it.matchesFieldOrMessage("email") || it.matchesFieldOrMessage("loginid") -> {
                            when (it.errorCode) {
                                GIGYA_VALIDATION_ERROR_CODE -> InvalidRequestError(this)
                                // Code 400006 also equals the password constant; the matched field
                                // picks the message.
                                GIGYA_EMAIL_VALIDATION_ERROR -> MessageError(this, R.string.gigya_400006_email_error)
                                else -> MessageError(this)
                            }
                        }
                        it.matchesFieldOrMessage("password") -> if (it.errorCode == GIGYA_PASSWORD_VALIDATION_ERROR) {
                            PasswordError(this, R.string.gigya_400006_password_error)
                        } else {
                            PasswordError(this)
                        }
                        it.matchesFieldOrMessage("birthyear") -> if (it.errorCode == GIGYA_BIRTH_YEAR) {
                            BirthYearError(this, R.string.gigya_400009_error)
                        } else {
                            BirthYearError(this)
                        }
                        it.errorCode in listOf(403012, 403009, 403011, 403005) -> {
                            ForbiddenError(this)
                        }
                        // Without a reg token in the response, 403043 falls back to the generic
                        // error.
                        it.errorCode == 403043 -> regToken?.let { token -> RegTokenError(this, token) } ?: AccountGenericError(this)
                        else -> AccountGenericError(this)
                    }
                }
    }


    /**
     * Keeps only the error code, so message, token, uid and data are lost and errors are rebuilt
     * from the code.
     */
    override fun <U> cast(): ApiResult<U> = ApiResultImpl<U>(GigyaApiResponse("{\"errorCode\": ${response.errorCode}}"), null)

    /**
     * Throws on a non-zero code, and also on code zero when no data was attached.
     */
    @Throws(GigyaException::class)
    override fun getOrThrow() = this.apply { throwIfError() }.data ?: throw GigyaExceptionImpl(response)

    @Throws(GigyaExceptionImpl::class)
    override fun throwIfError() {
        if (getErrorCode() != 0) throw (GigyaExceptionImpl(response))
    }

    override fun getErrorCode() = response.errorCode

    override fun getErrorMessage() = errorMessage

    override fun getRegToken() = regToken

    override fun getUid() = uid

    override fun getData() = data

    override fun getErrors() = errors

    companion object {
        const val GIGYA_EMAIL_VALIDATION_ERROR = 400006
        const val GIGYA_BIRTH_YEAR = 400009
        const val GIGYA_VALIDATION_ERROR_CODE = 400003
        const val GIGYA_PASSWORD_VALIDATION_ERROR = 400006
    }
}
