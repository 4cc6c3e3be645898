/*
 * Saves a given device consent with the TC string captured at construction through the use case's
 * updater, passing false as the third argument, then calls u and w on the result.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData

class UpdateDeviceConsentFunction(
    private val deviceConsentUseCase: GetDeviceConsentUseCase,
    private val tcString: String
) : (ConsentData) -> Unit {

    override fun invoke(deviceConsentWithTcString: ConsentData) {
        deviceConsentUseCase.updateDeviceConsentUseCase.execute(
            tcString,
            deviceConsentWithTcString,
            false
        )
            .u()
            .w()
    }
}
