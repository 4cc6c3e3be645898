/*
 * Resolves validation labels from the injected context's resources: the email error as a plain
 * string, and each password rule count as a plural string.
 */
package fr.m6.m6replay.feature.register.validation

import android.content.Context
import androidx.annotation.PluralsRes
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidRegisterStringProvider @Inject constructor(private val context: Context) : RegisterStringProvider {

    override fun getCharacterCountString(count: Int): String =
        getQuantityString(R.plurals.register_passwordRulesCharCount_text, count)

    override fun getDigitOrSpecialCharCountString(count: Int): String =
        getQuantityString(R.plurals.register_passwordRulesDigitSpecialCharCount_text, count)

    override fun getEmailNotValidString(): String =
        context.resources.getString(R.string.register_emailNotValid_error)

    override fun getLowerCaseCountString(count: Int): String =
        getQuantityString(R.plurals.register_passwordRulesLowerCaseCount_text, count)

    override fun getUpperCaseCountString(count: Int): String =
        getQuantityString(R.plurals.register_passwordRulesUpperCaseCount_text, count)

    /**
     * count is passed twice, once as the quantity that picks the plural form and once as the
     * format argument, so getCharacterCountString(8) shows 8 with the plural wording.
     */
    private fun getQuantityString(@PluralsRes resId: Int, count: Int): String =
        context.resources.getQuantityString(resId, count, count)
}
