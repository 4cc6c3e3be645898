/*
 * Injectable class whose constructor takes four use cases and a device consent supplier. Only
 * deviceConsentSupplier becomes a property; the rest are plain constructor parameters.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.mapper

import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.GetConsentDetailsFromPurposeIdsUseCase
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import javax.inject.Inject

class TcfConsentToDeviceConsentMapper @Inject constructor(
    decodeTcStringUseCase: DecodeTcStringUseCase,
    defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase,
    val deviceConsentSupplier: DeviceConsentSupplier,
    getConsentDetailsFromPurposeIdsUseCase: GetConsentDetailsFromPurposeIdsUseCase,
    filterDeviceConsentUseCase: FilterDeviceConsentUseCase
) {
}
