/*
 * Maps a profile gender to a title string resource such as Mrs or Mr, with a default hint.
 */
package fr.m6.m6replay.feature.profile.provider

import com.obnomex.component.account.domain.profile.ProfileGender
import hu.welnovik.android.rtlmost.R

class TitleGenderEnumResourceProvider : AccountGenderResourceProvider {
    /**
     * Uses ordinal matching like the gender provider: 0 and 1 pick a title, while null or any
     * other ordinal falls back to the hint.
     */
    override fun getStringRes(e: ProfileGender?): Int = when (e?.ordinal) {
        0 -> R.string.form_titleMrs_text
        1 -> R.string.form_titleMr_text
        else -> R.string.form_titleDefault_hint
    }
}
