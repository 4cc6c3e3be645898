/*
 * Reports the device's consent, derived from consent categories, under the prefixed device id. It
 * also runs the already-updated use case with deviceIdChanged set. Both Completables run merged,
 * and any error is swallowed.
 */
package com.obnomex.plugin.consent.onetrust.common.presentation

import androidx.lifecycle.ViewModel

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.UpdateDeviceConsentAlreadyUpdatedUseCase
import com.obnomex.plugin.consent.onetrust.common.domain.usecase.GetDeviceConsentFromCategoriesUseCase

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import io.reactivex.Completable

import javax.inject.Inject

class OneTrustConsentViewModel @Inject constructor(
    private val updateDeviceConsent: DefaultUpdateDeviceConsentUseCase,
    private val updateDeviceConsentAlreadyUpdatedUseCase: UpdateDeviceConsentAlreadyUpdatedUseCase,
    private val getDeviceConsentFromCategories: GetDeviceConsentFromCategoriesUseCase,
    private val deviceIdProvider: DeviceIdProvider,
) : ViewModel() {

    /**
     * subscribe starts the work without waiting, so this suspend function returns before either
     * Completable has finished.
     */
    suspend fun syncDeviceConsent() {
        val obfuscatedDeviceId = deviceIdProvider.getPrefixedDeviceId()
        val deviceConsent = getDeviceConsentFromCategories()
        // merge subscribes to both sources at once. An error in one disposes the other, and
        // onErrorComplete then turns that error into normal completion, so nothing is reported to
        // the caller.
        Completable.merge(
            listOf(
                updateDeviceConsentAlreadyUpdatedUseCase.execute(deviceIdChanged = true),
                updateDeviceConsent.updateDeviceConsent(
                    deviceId = obfuscatedDeviceId,
                    deviceConsent = deviceConsent,
                ),
            ),
        ).onErrorComplete().subscribe()
    }
}
