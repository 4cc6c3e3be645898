package fr.m6.m6replay.feature.profile.provider

import com.sollevia.gigya.model.ProfileGender

/**
 * Maps a ProfileGender, or null, to a string resource id.
 */
interface AccountGenderResourceProvider : EnumResourceProvider<ProfileGender>
