package fr.m6.m6replay.provider

/**
 * The device orientation, as the analytics dimensions report it.
 */
interface OrientationProvider {
    val orientation: Orientation

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE,
        UNDEFINED
    }
}
