package com.obnomex.shared.common.common.inject

import com.obnomex.component.config.domain.ConfigImpl
import javax.inject.Inject
import javax.inject.Provider
import config.Config
import app.profile.feature.ProfileFeatureConfig

class ProfileFeatureConfigProvider @Inject constructor(private val config: Config) :
    Provider<ProfileFeatureConfig> {

    override fun get(): ProfileFeatureConfig {
        // Only the exact string "1" enables multi-profile; a missing key leaves it off. The cast
        // throws if the bound Config isn't a ConfigImpl.
        return ProfileFeatureConfig(
            (config as ConfigImpl).getStringOrNull("multiProfile") == "1"
        )
    }
}
