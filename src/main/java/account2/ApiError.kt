package account2

import android.content.Context
import errorformat.ErrorMessageFormatter

/**
 * Base for errors mapped from an ApiResult. Both resource ids are optional; the fallback is used
 * only when no non-empty specific message resolves.
 */
abstract class ApiError(
    val errorResponse: ApiResult<*>,
    val errorMessageRes: Int? = null,
    val fallbackMessageRes: Int? = null
) {
    // A non-empty specific message is returned as is; otherwise the fallback text is formatted with the error code.
    fun getErrorMessage(context: Context) = errorMessageRes?.let { context.getString(it) }
            ?.takeIf { it.isNotEmpty() }
            ?: ErrorMessageFormatter.format(context, errorResponse.getErrorCode(),
                    fallbackMessageRes?.let { context.getString(it) }
                            ?: errorResponse.getErrorMessage().orEmpty())
}
