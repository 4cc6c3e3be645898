/*
 * Declares a class that takes a tc-string decoder, a default device consent use case, a device
 * consent supplier, a purpose-id details use case and a device consent filter through its injected
 * constructor.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.mapper

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import com.obnomex.plugin.consent.tcf.utils.domain.usecase.GetConsentDetailsFromPurposeIdsUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import javax.inject.Inject

/**
 * Each dependency is kept as a private read-only property, and the class has no body.
 */
class TcfConsentToDeviceConsentMapper @Inject constructor(
    private val decodeTcStringUseCase: DecodeTcStringUseCase,
    private val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase,
    private val deviceConsentSupplier: DeviceConsentSupplier,
    private val getConsentDetailsFromPurposeIdsUseCase: GetConsentDetailsFromPurposeIdsUseCase,
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
)
