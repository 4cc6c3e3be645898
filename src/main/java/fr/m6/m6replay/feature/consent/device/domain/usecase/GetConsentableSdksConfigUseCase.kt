/*
 * Parses the JSON stored under the "consentableSdksConfig" config key into a
 * ConsentableSdksConfig, using one Moshi adapter built per instance.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase

import com.squareup.moshi.Moshi

import fr.m6.m6replay.feature.consent.device.domain.model.ConsentableSdksConfig

import config.Config as ConsentSettings

import fr.m6.m6replay.common.usecase.NoParamUseCase

/**
 * Get consentable SDKs config
 */
internal class GetConsentableSdksConfigUseCase(private val config: ConsentSettings) : NoParamUseCase<ConsentableSdksConfig> {

    private val adapter = Moshi.Builder()
        .build()
        .adapter(ConsentableSdksConfig::class.java)

    override fun execute(): ConsentableSdksConfig {
        // The config is read and parsed on every call; a null parse result throws
        // IllegalStateException through error().
        return adapter.fromJson(config.getString("consentableSdksConfig")) ?: error("consentableSdksConfig must not be null")
    }
}
