/*
 * Maps a Gender to its form label string resource: MALE and FEMALE get their own text and null
 * gets the default hint, while an enum of another type fails the cast.
 */
package fr.m6.m6replay.feature.fields.provider

import com.obnomex.utils.user.model.Gender
import hu.welnovik.android.rtlmost.R
import app.form.resources.EnumIndexBinding as ResourceProvider

/**
 * A [ResourceProvider] for enum of Gender
 */
class GenderEnumResourceProvider : ResourceProvider {
    override fun getResourceId(enum: Enum<*>?): Int {
        return when (enum as Gender?) {
            Gender.MALE -> R.string.form_genderMale_text
            Gender.FEMALE -> R.string.form_genderFemale_text
            else -> R.string.form_genderDefault_hint
        }
    }
}
