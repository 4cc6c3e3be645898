package com.obnomex.plugin.google.analytics.googleanalytics.ids

import android.content.Context

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import javax.inject.Inject

/**
 * Built from the injected Context and the device consent supplier.
 */
class GetGoogleAnalyticsSessionIdUseCase
@Inject
constructor(
    private val context: Context,
    private val deviceConsentSupplier: DeviceConsentSupplier
)
