package fr.m6.m6replay.analytics.googleanalytics.ids

import android.content.Context
import javax.inject.Inject
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

/**
 * Constructor-injected with a Context and a DeviceConsentSupplier.
 */
class GetGoogleAnalyticsSessionIdUseCase @Inject constructor(
    private val context: Context,
    private val deviceConsentSupplier: DeviceConsentSupplier
)
