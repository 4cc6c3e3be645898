/*
 * Status codes that linkBox turns into specific typed pairing exceptions.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

internal enum class PairingLinkError(val code: Int) {
    MAX_DEVICE_ERROR(423),
    WRONG_TOKEN_ERROR(404),
    TOKEN_ALREADY_USED_ERROR(400)
}
