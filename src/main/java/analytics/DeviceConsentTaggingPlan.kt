package analytics

import com.obnomex.feature.consent.device.analytics.LocalDeviceConsentState

/**
 * Reports the device consent's life: its load from the server, its updates and their errors, and
 * the state found on the device. Errors are given by the exception's simple class name.
 */
interface DeviceConsentTaggingPlan {
    fun reportDeviceConsentLoaded()

    fun reportDeviceConsentLoadError(error: String)

    fun reportDeviceConsentUpdated(screenName: String, isGdpr: Boolean)

    fun reportDeviceConsentUpdateError(source: String, isGdpr: Boolean, error: String)

    fun reportLocalConsentState(state: LocalDeviceConsentState)
}
