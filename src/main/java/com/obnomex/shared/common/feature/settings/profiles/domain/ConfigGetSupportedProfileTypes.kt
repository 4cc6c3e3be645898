/*
 * Implements GetSupportedProfileTypes with an injected Config and a private fixed list holding the
 * ADULT and KID profile types, in that order.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import com.obnomex.shared.common.feature.profiles.data.model.Profile
import config.Config
import javax.inject.Inject
import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes

public class ConfigGetSupportedProfileTypes @Inject constructor(
    private val config: Config,
) : GetSupportedProfileTypes {

    private companion object {
        val supportedProfileTypes = listOf(Profile.Type.ADULT, Profile.Type.KID)
    }
}
