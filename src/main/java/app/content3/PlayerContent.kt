/*
 * Holds one playable item's data, from titles and episode numbering through images, icons, asset,
 * chapters, locks and player metadata to a picture-in-picture flag, with read-only properties
 * compared and hashed field by field, plus a string form listing every field.
 */
package app.content3

class PlayerContent(
  val id: String,
  val title: String?,
  val extraTitle: String?,
  val contentDescription: String?,
  val endTitle: String?,
  val episode: Int?,
  val season: Int?,
  val advisory: Advisory?,
  val images: Map<String, ContentImage>,
  val icons: List<IconEntry>,
  val persistentIcons: List<IconEntry>,
  val asset: Asset2,
  val chapters: List<Chapter2>,
  val timeCode: Long?,
  val locks: List<ContentLock>,
  val playerMetadata: Map<String, String>,
  val pictureInPicture: Boolean
) {
  override fun toString(): String =
    "PlayerContent(id=$id, title=$title, extraTitle=$extraTitle, contentDescription=$contentDescription, endTitle=$endTitle, episode=$episode, season=$season, advisory=$advisory, images=$images, icons=$icons, persistentIcons=$persistentIcons, asset=$asset, chapters=$chapters, timeCode=$timeCode, locks=$locks, playerMetadata=$playerMetadata, pictureInPicture=$pictureInPicture)"

  /**
   * Compares all seventeen properties; images and playerMetadata are maps, so insertion order does
   * not matter, while icons, persistentIcons, chapters and locks are lists that must match in
   * order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerContent) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (extraTitle != other.extraTitle) return false
    if (contentDescription != other.contentDescription) return false
    if (endTitle != other.endTitle) return false
    if (episode != other.episode) return false
    if (season != other.season) return false
    if (advisory != other.advisory) return false
    if (images != other.images) return false
    if (icons != other.icons) return false
    if (persistentIcons != other.persistentIcons) return false
    if (asset != other.asset) return false
    if (chapters != other.chapters) return false
    if (timeCode != other.timeCode) return false
    if (locks != other.locks) return false
    if (playerMetadata != other.playerMetadata) return false
    if (pictureInPicture != other.pictureInPicture) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from id and folds in each property in the order equals checks them, multiplying the
    // running value by 31 first; a null property adds 0, so with id hash h and a null title the
    // value after the next step is 31*h.
    var result = id.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (extraTitle?.hashCode() ?: 0)
    result = 31 * result + (contentDescription?.hashCode() ?: 0)
    result = 31 * result + (endTitle?.hashCode() ?: 0)
    result = 31 * result + (episode?.hashCode() ?: 0)
    result = 31 * result + (season?.hashCode() ?: 0)
    result = 31 * result + (advisory?.hashCode() ?: 0)
    result = 31 * result + images.hashCode()
    result = 31 * result + icons.hashCode()
    result = 31 * result + persistentIcons.hashCode()
    result = 31 * result + asset.hashCode()
    result = 31 * result + chapters.hashCode()
    result = 31 * result + (timeCode?.hashCode() ?: 0)
    result = 31 * result + locks.hashCode()
    result = 31 * result + playerMetadata.hashCode()
    // The flag adds 1 for true and 0 for false.
    result = 31 * result + (if (pictureInPicture) 1 else 0)
    return result
  }
}
