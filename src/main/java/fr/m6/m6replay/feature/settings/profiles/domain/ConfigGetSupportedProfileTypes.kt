/*
 * Reads which profile types are enabled from the config array named supportedProfileTypes,
 * matching each string against a Profile.Type alias.
 */
package fr.m6.m6replay.feature.settings.profiles.domain


import fr.m6.m6replay.feature.profiles.data.model.Profile

import fr.m6.m6replay.feature.premium.data.parser.toStringSet

import config.Config

import javax.inject.Inject

class ConfigGetSupportedProfileTypes @Inject constructor(
    private val config: Config
) : GetSupportedProfileTypes {

    /**
     * A missing array, or a null from toStringSet, falls back to ADULT and KID. An array whose
     * entries all fail to match gives an empty list instead.
     */
    override fun getSupportedProfileTypes(): List<Profile.Type> {
        // Aliases that match no profile type are skipped.
        return config.getJsonArrayOrNull("supportedProfileTypes")
                .toStringSet()
                ?.mapNotNull { value -> Profile.Type.values().find { it.alias == value } }
                ?: defaultProfileTypes
    }

    companion object {
        private val defaultProfileTypes = listOf(Profile.Type.ADULT, Profile.Type.KID)
    }
}
