/*
 * Icon styles, each carrying a suffix string: color or white.
 */
package com.obnomex.component.bundle.models

enum class ServiceIconType(val suffix: String) {
    COLORED(suffix = "color"),
    WHITE(suffix = "white")
}
