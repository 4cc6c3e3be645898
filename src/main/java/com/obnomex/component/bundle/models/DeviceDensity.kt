/*
 * Density buckets whose value string becomes the file name in bundle URLs.
 */
package com.obnomex.component.bundle.models

enum class DeviceDensity(
    val value: String
) {
    MDPI("mdpi"),
    HDPI("hdpi"),
    XHDPI("xhdpi"),
    XXHDPI("xxhdpi")
}
