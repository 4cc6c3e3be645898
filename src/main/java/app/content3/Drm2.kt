/*
 * Groups DRM string identifiers with a validity record that defaults to one whose three fields are
 * all null.
 */
package app.content3

data class Drm2(
    val contentId: String,
    val drmType: String,
    val customerCode: String,
    val platform: String,
    val serviceCode: String,
    val contentType: String,
    val uid: String,
    val uidType: String,
    val drmValidity: DrmValidity = DrmValidity()
)
