package com.sollevia.gigya

import android.content.Context
import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R

/**
 * One error found in a Gigya response, with the string to show for it (when set) and the field it
 * concerns (when known).
 */
open class ValidationError(
    val errorResponse: GigyaResponse<*>,
    @StringRes val messageResId: Int?,
    val field: String?
) {

    /**
     * The message resource when set, else the server's message, else the generic account error;
     * a string specific to the error code wins over all of them.
     */
    fun getErrorMessage(context: Context): String = GigyaErrors.getErrorMessage(
        context,
        errorResponse.errorCode,
        messageResId?.let(context::getString) ?: errorResponse.errorMessage
            ?: context.getString(R.string.account_generic_error)
    )
}
