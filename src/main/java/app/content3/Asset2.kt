/*
 * Pairs a reference and quality string with DRM data that may be absent.
 */
package app.content3

data class Asset2(
    val reference: String,
    val quality: String,
    val drm: Drm2?
)
