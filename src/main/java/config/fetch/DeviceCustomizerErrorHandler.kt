/*
 * Error handler for device customizer fetches; it discards every throwable it is given.
 */
package config.fetch

internal class DeviceCustomizerErrorHandler(deviceId: String) : (Throwable) -> Unit {
    // Errors are ignored.
    override fun invoke(throwable: Throwable) {}
}
