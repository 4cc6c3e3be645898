package com.obnomex.tornado.drawable

/**
 * Represents the type of service icon.
 *
 * @property suffix The suffix of the service icon name
 */
enum class ServiceIconType(private val suffix: String) {
    /**
     * Represents a colored service icon.
     */
    COLORED(suffix = "color"),

    /**
     * Represents a white service icon.
     */
    WHITE(suffix = "white");

    /**
     * Returns the suffix of the service icon name.
     */
    fun getSuffix(): String {
        // For example, COLORED gives "color" and WHITE gives "white".
        return suffix
    }
}
