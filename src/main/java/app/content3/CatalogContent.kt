/*
 * Carries an item's identifiers and nullable display text, with optional episode, season, advisory
 * and DRM validity, plus image and icon lists.
 */
package app.content3

data class CatalogContent(
    val id: String,
    val section: String,
    val type: String,
    val downloadId: String,
    val title: String?,
    val extraTitle: String?,
    val contentDescription: String?,
    val episode: Int?,
    val season: Int?,
    val advisory: Advisory?,
    val images: List<ContentImage>,
    val icons: List<IconEntry>,
    val drmValidity: DrmValidity?
)
