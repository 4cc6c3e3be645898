/*
 * Orientation values; AndroidOrientationProvider yields only PORTRAIT or LANDSCAPE, never
 * UNDEFINED.
 */
package com.obnomex.shared.common.provider

enum class `OrientationProvider$Orientation` {
    PORTRAIT,
    LANDSCAPE,
    UNDEFINED
}
