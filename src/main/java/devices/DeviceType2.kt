/*
 * Enumerates three device categories, the last covering every other kind.
 */
package devices

enum class DeviceType2 {
    DEVICES_MANAGEMENT_CENTER,
    DEVICES_GATE,
    OTHER
}
