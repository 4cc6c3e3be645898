package com.obnomex.shared.common.common.inject

import com.obnomex.component.config.domain.ConfigImpl
import javax.inject.Inject
import javax.inject.Provider
import config.Config
import profile.ProfileFeature

class ProfileFeatureConfigProvider @Inject constructor(private val config: Config) :
    Provider<ProfileFeature> {

    override fun get(): ProfileFeature {
        // Only the exact string "1" enables multi-profile. The cast throws if the bound Config
        // isn't a ConfigImpl.
        return ProfileFeature(
            (config as ConfigImpl).fetchPrimitive("multiProfile") == "1"
        )
    }
}
