/*
 * Decides whether one SDK, by id, may run: it must have every stored consent its config entry
 * lists, and, while the device registry is enabled, it must also be in the consented SDK
 * preferences.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase

import consent.SdkConsentStore

import deviceconsent.ConsentableSdkRegistry

import sdkconsent.ConsentPreferences

import fr.m6.m6replay.common.usecase.UseCase as ParameterizedUseCase

internal class GetSdkConsentUseCase(
    private val consentManager: SdkConsentStore,
    private val consentableSdksConsumer: ConsentPreferences,
    private val getConsentableSdksConfigUseCase: GetConsentableSdksConfigUseCase,
    private val deviceConsentStateProvider: ConsentableSdkRegistry,
) : ParameterizedUseCase<String, Boolean> {

    override fun execute(id: String): Boolean {
        // An SDK missing from the config is always allowed
        val sdk =
            getConsentableSdksConfigUseCase.execute().consentableSdks.firstOrNull { it.id == id } ?: return true

        val state = consentManager.getConsentState()
        val consentDetails =
            state.consentDetails.filter { e -> e.type.code in sdk.consents }

        // No matching detail counts as consented; otherwise every matching detail must be granted,
        // e.g. two matches with one refused give false.
        val hasRequiredConsents = consentDetails.isEmpty() || consentDetails.all { it.consent }
        // With the registry disabled this is true; otherwise a null list, an empty list or a list
        // without this id gives false.
        val hasDeviceConsent = !deviceConsentStateProvider.isEnabled() ||
                consentableSdksConsumer.getConsentedSdks()?.any { consentedSdk -> consentedSdk.id == id } == true

        return hasRequiredConsents && hasDeviceConsent
    }
}
