/*
 * HTTP statuses that PairingServer turns into specific pairing exception types.
 */
package com.obnomex.feature.pairing.data.mobile.model

enum class PairingLinkError(val code: Int) {
    MAX_DEVICE_ERROR(423),
    WRONG_TOKEN_ERROR(404),
    TOKEN_ALREADY_USED_ERROR(400);
}
