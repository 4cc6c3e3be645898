/*
 * Maps a Gender to the title shown on a form, Mr for MALE and Mrs for FEMALE, with the default
 * hint for null; an enum of another type fails the cast.
 */
package fr.m6.m6replay.feature.fields.provider

import com.obnomex.utils.user.model.Gender
import hu.welnovik.android.rtlmost.R
import app.form.resources.EnumIndexBinding as ResourceProvider

/**
 * A [ResourceProvider] for enum of Gender
 */
class TitleGenderEnumResourceProvider : ResourceProvider {
    override fun getResourceId(enum: Enum<*>?): Int {
        return when (enum as Gender?) {
            Gender.MALE -> R.string.form_titleMr_text
            Gender.FEMALE -> R.string.form_titleMrs_text
            else -> R.string.form_titleDefault_hint
        }
    }
}
