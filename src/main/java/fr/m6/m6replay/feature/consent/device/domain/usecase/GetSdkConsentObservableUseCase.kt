/*
 * Turns the one-off check of GetSdkConsentUseCase into a stream of booleans for one SDK id. Each
 * emission of config.observe() runs a fresh check, and equal consecutive answers are dropped, so
 * subscribers only see changes.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase

import consent.SdkConsentStore

import deviceconsent.ConsentableSdkRegistry

import sdkconsent.ConsentPreferences

import config.Config as ConsentSettings

import fr.m6.m6replay.common.usecase.UseCase as ParameterizedUseCase

import io.reactivex.Observable

internal class GetSdkConsentObservableUseCase(
    private val consentManager: SdkConsentStore,
    private val consentableSdksConsumer: ConsentPreferences,
    private val getConsentableSdksConfigUseCase: GetConsentableSdksConfigUseCase,
    private val deviceConsentStateProvider: ConsentableSdkRegistry,
    private val config: ConsentSettings,
) : ParameterizedUseCase<String, Observable<Boolean>> {

    override fun execute(id: String): Observable<Boolean> =
        config.observe()
            .map {
                // A new GetSdkConsentUseCase is built per emission from the same collaborators. A
                // change to the consent store or to the consented SDK list alone does not trigger
                // a new check; only a config emission does.
                GetSdkConsentUseCase(
                    consentManager,
                    consentableSdksConsumer,
                    getConsentableSdksConfigUseCase,
                    deviceConsentStateProvider
                ).execute(id)
            }
            .distinctUntilChanged()
}
