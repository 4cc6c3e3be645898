/*
 * Holds the profile form's editable values, defaulting to a nameless adult. Data-class equality
 * drives EditProfileState's dirty check.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.util.Date

data class FormData(
    val profileType: Profile.Type = Profile.Type.ADULT,
    val profileName: String = "",
    val birthdate: Date? = null,
    val gender: Profile.Gender? = null,
    val avatar: Profile.Avatar? = null,
)
