/*
 * Maps a Gender value to the string resource shown for it in the gender field.
 */
package com.obnomex.feature.form.presentation.provider

import hu.welnovik.android.rtlmost.R
import app.form.resources.EnumIndexBinding
import com.obnomex.utils.user.model.Gender
import javax.inject.Inject

internal class GenderEnumResourceProvider @Inject constructor() : EnumIndexBinding {
    override fun getResourceId(enumValue: Enum<*>?): Int {
        // A non-Gender enum fails the cast with ClassCastException; null and any other Gender,
        // such as UNKNOWN, fall to the default hint.
        return when (enumValue as Gender?) {
            Gender.MALE -> R.string.form_genderMale_text
            Gender.FEMALE -> R.string.form_genderFemale_text
            else -> R.string.form_genderDefault_hint
        }
    }
}
