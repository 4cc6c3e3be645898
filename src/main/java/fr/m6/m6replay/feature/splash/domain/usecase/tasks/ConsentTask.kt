/*
 * Builds the consent step of the splash task chain as one Single of ConsentResult. The chain
 * starts from the provider's deviceConsentState and passes through four calls. Each call takes, in
 * order, a DeviceConsentFunction, a ConsentFallback, ConsentMappers.resultMapper or
 * ConsentFunctions.resultFunction.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import core.ConsentFunctions
import core.ConsentMappers

import consent.DeviceConsentStateProvider

import task.ConsentResult
import task.Task

import io.reactivex.Single

import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManagerProducer

import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase

import splash.DeviceConsentFunction

class ConsentTask(
    val deviceConsentStateProvider: DeviceConsentStateProvider,
    val deviceConsentManagerProducer: DeviceConsentManagerProducer,
    val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase
) : Task {

    /**
     * The first two objects in the chain are built with this task itself, so they receive its
     * three public dependencies.
     */
    override fun execute(): Single<ConsentResult> =
        deviceConsentStateProvider.deviceConsentState
            .s(DeviceConsentFunction(this))
            .i(fallback.ConsentFallback(this))
            .p(ConsentMappers.resultMapper)
            .s(ConsentFunctions.resultFunction)
}
