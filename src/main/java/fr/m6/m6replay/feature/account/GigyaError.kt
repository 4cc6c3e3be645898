package fr.m6.m6replay.feature.account

import android.content.Context
import androidx.annotation.StringRes
import com.sollevia.gigya.GigyaErrors
import com.sollevia.gigya.GigyaResponse
import hu.welnovik.android.rtlmost.R

abstract class GigyaError(val errorResponse: GigyaResponse<*>, @StringRes val messageResId: Int?) {

    /**
     * A set messageResId wins over errorResponse.errorMessage, then the generic account error; the error code is always passed
     * along too.
     */
    fun getErrorMessage(context: Context): String = GigyaErrors.getErrorMessage(context, errorResponse.errorCode, messageResId?.let(context::getString) ?: errorResponse.errorMessage ?: context.getString(R.string.account_generic_error))
}
