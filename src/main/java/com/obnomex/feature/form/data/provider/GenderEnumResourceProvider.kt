/*
 * Maps a form gender to the string resource shown for it. The companion function needs no
 * instance, while the class itself serves only as an injectable EnumResourceProvider.
 */
package com.obnomex.feature.form.data.provider

import androidx.annotation.StringRes
import com.obnomex.feature.form.domain.model.item.field.profile.FormGender
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import resource.EnumResourceProvider

class GenderEnumResourceProvider @Inject constructor() : EnumResourceProvider {

    companion object {

        @StringRes
        fun getGenderTextId(gender: FormGender?) =
                when (gender) {
                    FormGender.FEMALE -> R.string.form_genderFemale_text
                    FormGender.MALE -> R.string.form_genderMale_text
                    // UNKNOWN shows the non-binary text. The else branch is reached only for null,
                    // for example a field with no selection, which gets the default hint.
                    FormGender.UNKNOWN -> R.string.form_genderNonBinary_text
                    else -> R.string.form_genderDefault_hint
                }
    }
}
