/*
 * Declares the reporting calls of the devices management center: screen changes, openings and
 * closings, settings, renaming, link failures and the revoke confirm, cancel, success and error
 * steps.
 */
package devices

import devicescreens.OriginScreen

/**
 * Tagging of the devices management center screens.
 */
interface DevicesManagementCenterTaggingPlan {
    fun notifyDeviceScreenChanged(from: OriginScreen?)

    fun notifyDeviceScreenOpened()

    fun notifyOriginScreenClosed(originScreen: OriginScreen)

    fun notifyOriginScreenChanged(originScreen: OriginScreen)

    fun notifyDeviceSettingsOpened()

    fun notifyDeviceNameChanged(newName: String?)

    fun notifyDeviceLinkFailed(deviceId: String, errorCode: String)

    fun reportRevokeDeviceConfirmClick(form: DeviceType2)

    fun reportRevokeDeviceCancelClick(form: DeviceType2)

    fun reportDeviceRevoked(deviceId: String)

    /**
     * errorCode may be null here, unlike in notifyDeviceLinkFailed.
     */
    fun reportDeviceRevokeError(deviceId: String, errorCode: String?)
}
