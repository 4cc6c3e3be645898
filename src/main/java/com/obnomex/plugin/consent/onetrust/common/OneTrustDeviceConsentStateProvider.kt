/*
 * Reports as a flow whether device consent counts as settled, and pushes the OneTrust consent to
 * the device consent store when the SDK has one. Each collection runs the block once. If OneTrust
 * consent is set, it runs the already-updated use case, builds the consent from OneTrust
 * categories, sends it for the device id and then emits true. Otherwise it emits the result of the
 * already-updated check.
 */
package com.obnomex.plugin.consent.onetrust.common

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.IsDeviceConsentAlreadyUpdatedUseCase
import com.obnomex.feature.consent.device.domain.usecase.UpdateDeviceConsentAlreadyUpdatedUseCase
import com.obnomex.plugin.consent.onetrust.common.domain.usecase.GetDeviceConsentFromCategoriesUseCase
import com.obnomex.plugin.consent.onetrust.common.domain.usecase.IsOneTrustDeviceConsentSetUseCase

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import javax.inject.Inject

import deviceconsent.DeviceConsentStateProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.await

class OneTrustDeviceConsentStateProvider @Inject constructor(
    private val isDeviceConsentAlreadyUpdatedUseCase: IsDeviceConsentAlreadyUpdatedUseCase,
    private val updateDeviceConsentAlreadyUpdatedUseCase: UpdateDeviceConsentAlreadyUpdatedUseCase,
    private val isOneTrustDeviceConsentSet: IsOneTrustDeviceConsentSetUseCase,
    private val getDeviceConsentFromCategories: GetDeviceConsentFromCategoriesUseCase,
    private val updateDeviceConsent: DefaultUpdateDeviceConsentUseCase,
    private val deviceIdProvider: DeviceIdProvider
) : DeviceConsentStateProvider {
    override fun getDeviceConsentState(): Flow<Boolean> = channelFlow {
        // If the push fails, await throws, the flow ends with that error and true is never sent,
        // though the already-updated step has already run.
        if (isOneTrustDeviceConsentSet()) {
            updateDeviceConsentAlreadyUpdatedUseCase()
            updateDeviceConsent.updateDeviceConsent(deviceIdProvider.getDeviceId(), getDeviceConsentFromCategories()).await()
            send(true)
        } else {
            send(isDeviceConsentAlreadyUpdatedUseCase())
        }
    }.distinctUntilChanged()
}
