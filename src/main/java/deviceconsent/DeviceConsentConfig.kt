package deviceconsent

/**
 * Device-consent settings read from the app configuration.
 */
interface DeviceConsentConfig {
    val showRejectAll: Boolean
}
