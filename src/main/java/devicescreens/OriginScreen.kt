package devicescreens

/**
 * The screen from which the devices management center was reached.
 */
enum class OriginScreen {
    SPLASH,
    SETTINGS,
    DEVICES_MANAGEMENT_CENTER
}
