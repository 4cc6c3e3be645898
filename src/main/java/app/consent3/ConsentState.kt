package app.consent3

import com.obnomex.feature.consent.device.domain.model.DeviceConsent

/**
 * Either carries a DeviceConsent, or is ConsentStateEmpty, which holds none.
 */
sealed class ConsentState {
    class ConsentStateValue(val consent: DeviceConsent) : ConsentState()
    object ConsentStateEmpty : ConsentState()
}
