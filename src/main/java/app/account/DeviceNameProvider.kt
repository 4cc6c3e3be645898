package app.account

/**
 * Gives the name under which this device is shown to the user (for example in the list of the
 * account's devices).
 */
interface DeviceNameProvider {
    fun getDeviceName(): String
}
