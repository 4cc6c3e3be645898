package pairing

import com.obnomex.component.layout.domain.core.model.Action

/**
 * A box linked from a scanned QR code: its platform, its brand, and the action offered to the user.
 */
data class PairingResult(
    val platformCode: String,
    val deviceBrand: String,
    val action: Action
)
