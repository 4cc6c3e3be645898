package fr.m6.m6replay.feature.settings.profiles.domain

import fr.m6.m6replay.feature.profiles.data.model.Profile

/**
 * The profile types that may be chosen when a profile is created or edited.
 */
interface GetSupportedProfileTypes {
    fun getSupportedProfileTypes(): List<Profile.Type>
}
