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
}
