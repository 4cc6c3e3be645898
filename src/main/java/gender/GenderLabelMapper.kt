/*
 * Maps a profile gender to a string resource id. A null gender, or any value other than male or
 * female, falls back to the default hint.
 */
package gender

import fr.m6.m6replay.feature.profiles.data.model.Profile

import hu.welnovik.android.rtlmost.R

class  GenderLabelMapper {

    fun getGenderTextRes(key: Profile.Gender?): Int {
        return when (key) {
            Profile.Gender.MALE -> R.string.form_genderMale_text
            Profile.Gender.FEMALE -> R.string.form_genderFemale_text
            else -> R.string.form_genderDefault_hint
        }
    }
}
