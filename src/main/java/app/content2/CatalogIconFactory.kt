/*
 * Builds a CatalogContent from seventeen row values so the object can serve as the mapper function
 * a cursor reader calls once per row. The first five values are non-null Strings and the other
 * twelve may be null.
 */
package app.content2

import app.database.provider.CatalogContent

object CatalogIconFactory : Function17<String, String, String, String, String, String?, String?,
    String?, Long?, Long?, String?, String?, String?, String?, Long?, Long?, Long?, CatalogContent> {
  override fun invoke(
    contentId: String,
    programId_: String,
    section: String,
    type: String,
    downloadId: String,
    catalogTitle: String?,
    catalogExtraTitle: String?,
    catalogDescription: String?,
    season: Long?,
    episode: Long?,
    advisoryTitle: String?,
    advisoryDescription: String?,
    drmContentId: String?,
    drmType: String?,
    expirationTimestamp: Long?,
    firstPlayTimestamp: Long?,
    playValidityDuration: Long?,
  ): CatalogContent {
    // Arguments go to the constructor by position, so this order must match CatalogContent's
    // parameter order exactly.
    return CatalogContent(
      contentId,
      programId_,
      section,
      type,
      downloadId,
      catalogTitle,
      catalogExtraTitle,
      catalogDescription,
      season,
      episode,
      advisoryTitle,
      advisoryDescription,
      drmContentId,
      drmType,
      expirationTimestamp,
      firstPlayTimestamp,
      playValidityDuration,
    )
  }
}
