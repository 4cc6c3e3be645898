/*
 * Holds one catalog content entry with its identifiers, catalog texts, episode numbering, advisory
 * and DRM ids and play timing; only contentId, programId, section, type and downloadId are
 * required, and every other field may be null.
 */
package app.database.provider

data class CatalogContent(
    val contentId: String,
    val programId: String,
    val section: String,
    val type: String,
    val downloadId: String,
    val catalogTitle: String?,
    val catalogExtraTitle: String?,
    val catalogDescription: String?,
    val season: Long?,
    val episode: Long?,
    val advisoryContentId: String?,
    val advisoryTitle: String?,
    val advisoryDescription: String?,
    val drmContentId: String?,
    val expirationTimestamp: Long?,
    val firstPlayTimestamp: Long?,
    val playValidityDuration: Long?
) {
    /**
     * trimMargin drops everything up to and including each leading bar, so the text opens with the
     * SelectCatalogContents label and indents each field by two spaces, one field per line.
     */
    override fun toString(): String = """
  |SelectCatalogContents [
  |  contentId: $contentId
  |  programId: $programId
  |  section: $section
  |  type: $type
  |  downloadId: $downloadId
  |  catalogTitle: $catalogTitle
  |  catalogExtraTitle: $catalogExtraTitle
  |  catalogDescription: $catalogDescription
  |  season: $season
  |  episode: $episode
  |  advisoryContentId: $advisoryContentId
  |  advisoryTitle: $advisoryTitle
  |  advisoryDescription: $advisoryDescription
  |  drmContentId: $drmContentId
  |  expirationTimestamp: $expirationTimestamp
  |  firstPlayTimestamp: $firstPlayTimestamp
  |  playValidityDuration: $playValidityDuration
  |]
  """.trimMargin()
}
