/*
 * Maps a profile gender to its form label string resource, falling back to a default hint.
 */
package fr.m6.m6replay.feature.profile.provider

import com.obnomex.component.account.domain.profile.ProfileGender
import hu.welnovik.android.rtlmost.R

class GenderEnumResourceProvider : AccountGenderResourceProvider {
    /**
     * Matching is by ordinal, so reordering the enum constants changes the labels; a null gender,
     * or any ordinal above 1, gives the default hint.
     */
    override fun getStringRes(e: ProfileGender?): Int = when (e?.ordinal) {
        0 -> R.string.form_genderFemale_text
        1 -> R.string.form_genderMale_text
        else -> R.string.form_genderDefault_hint
    }
}
