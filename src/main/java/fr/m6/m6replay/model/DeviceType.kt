package fr.m6.m6replay.model

/**
 * The kind of device the app runs on, set once at start from the application's resources.
 */
enum class DeviceType {
    PHONE,
    TABLET,
    TV
}
