/*
 * Turns a Gigya error code into a user message and shows it as a long toast at the bottom centre
 * of the screen. The message comes from a string resource whose name is a template formatted with
 * the code. If no such resource exists, the given default is used instead. For a response, that
 * default is its own error message or, when that is null, the generic error string.
 */
package com.sollevia.gigya

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import hu.welnovik.android.rtlmost.R

import java.util.Locale

object GigyaErrors {

    @JvmStatic
    fun <T> showErrorToast(context: Context, response: GigyaResponse<T>) {
        val errorCode = response.errorCode
        val defaultErrorMessage = response.errorMessage ?: context.getString(R.string.account_generic_error)
        val errorMessage = getErrorMessage(context, errorCode, defaultErrorMessage)
        showErrorToast(context, errorCode, errorMessage)
    }

    @JvmStatic
    fun showErrorToast(context: Context, errorCode: Int, defaultMessage: String) {
        Toast.makeText(context, getErrorMessage(context, errorCode, defaultMessage), Toast.LENGTH_LONG).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            show()
        }
    }

    @JvmStatic
    fun getErrorMessage(context: Context, errorCode: Int, defaultMessage: String): String {
        val resId = try {
            // The code is formatted into the template to form a resource name, and getIdentifier
            // returns 0 when no string resource has that name.
            val id = String.format(Locale.getDefault(), context.getString(R.string.gigya_template_key), errorCode)
            context.resources.getIdentifier(id, "string", context.packageName)
        } catch (e: NumberFormatException) {
            0
        }
        return if (resId != 0) {
            context.getString(resId)
        } else {
            defaultMessage
        }
    }
}
