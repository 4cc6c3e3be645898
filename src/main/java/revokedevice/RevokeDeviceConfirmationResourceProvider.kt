/*
 * Texts of the revoke-device confirmation: a fixed title, subtitle and description, the button
 * labels, and result messages that name the device.
 */
package revokedevice

/**
 * Implemented by DefaultRevokeDeviceConfirmationResourceProvider.
 */
interface RevokeDeviceConfirmationResourceProvider {
    val title: String
    val subtitle: String
    val description: String
    fun cancelLabel(): String
    fun confirmLabel(): String
    fun successMessage(deviceName: String): String
    fun errorMessage(deviceName: String): String
}
