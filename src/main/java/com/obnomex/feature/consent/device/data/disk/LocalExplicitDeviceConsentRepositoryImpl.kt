/*
 * Implements the repository by handing deviceConsent straight to the disk data source. Callers
 * therefore get the same one-shot Maybe, which is empty when nothing is stored and an error when
 * the stored JSON fails to parse.
 */
package com.obnomex.feature.consent.device.data.disk

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import repository.LocalExplicitDeviceConsentRepository
import javax.inject.Inject

class LocalExplicitDeviceConsentRepositoryImpl @Inject constructor(
    private val dataSource: LocalExplicitDeviceConsentDataSource
) : LocalExplicitDeviceConsentRepository {
    override fun deviceConsent() = dataSource.deviceConsent()

    companion object {
        private fun DeviceConsent.getConsentValue(type: ConsentDetails.Type): Boolean? {
            return consentDetails.find { it.type == type }?.consent
        }
    }
}
