/*
 * Supplies the LocalizedStrings validation texts from Android resources: password rule hints, plus
 * date, email and age errors. Password rule texts come from plural resources with fixed counts.
 */
package com.obnomex.feature.form.presentation.provider

import android.content.Context
import hu.welnovik.android.rtlmost.R
import i18n.LocalizedStrings
import javax.inject.Inject

internal class AndroidRegisterStringProvider @Inject constructor (
    private val context: Context,
    ) : LocalizedStrings {
    /**
     * Passes count both as the plural selector and as the format argument, so a count of 8 picks
     * the plural form for 8 and also writes 8 into the text.
     */
    fun getPluralText(id : Int , count: Int) = context.resources.getQuantityString(id, count, count)
    override fun getLowerCaseCountString() = getPluralText(R.plurals.register_passwordRulesLowerCaseCount_text, 1)

    override fun getDateErrorString() = context.getString(R.string.form_date_error)

    override fun getCharacterCountString() = getPluralText(R.plurals.register_passwordRulesCharCount_text, 8)

    override fun getUpperCaseCountString() = getPluralText(R.plurals.register_passwordRulesUpperCaseCount_text, 1)

    override fun getDigitOrSpecialCharCountString() = getPluralText(R.plurals.register_passwordRulesDigitSpecialCharCount_text, 1)

    override fun getEmailNotValidString() = context.resources.getString(R.string.register_emailNotValid_error)

    /**
     * The app display name is the first format argument and minimumAge the second.
     */
    override fun getAgeErrorString(minimumAge: Int) = context.getString(R.string.register_ageCheckBox_error, context.getString(R.string.all_appDisplayName), minimumAge)
}
