/*
 * Immutable value with two required String ids and four nullable properties: one String and three
 * Longs. equals, hashCode and toString all cover every property, so a new constructor property has
 * to be added to all three.
 */
package app.database.provider

class SelectContentInfo(
  val contentId: String,
  val downloadId: String,
  val drmContentId: String?,
  val expirationTimestamp: Long?,
  val firstPlayTimestamp: Long?,
  val playValidityDuration: Long?) {

  /**
   * Folds each property into the hash in declaration order with multiplier 31, and a null property
   * adds 0. With all four nullables null, the result is (31*c + d)*31^4, where c and d are the two
   * id hashes, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = contentId.hashCode()
    result = 31 * result + downloadId.hashCode()
    result = 31 * result + (drmContentId?.hashCode() ?: 0)
    result = 31 * result + (expirationTimestamp?.hashCode() ?: 0)
    result = 31 * result + (firstPlayTimestamp?.hashCode() ?: 0)
    result = 31 * result + (playValidityDuration?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = """
        |SelectContentInfo [
        |  contentId: $contentId
        |  downloadId: $downloadId
        |  drmContentId: $drmContentId
        |  expirationTimestamp: $expirationTimestamp
        |  firstPlayTimestamp: $firstPlayTimestamp
        |  playValidityDuration: $playValidityDuration
        |]
        """.trimMargin()

  /**
   * Instances are equal only when every property matches, and two nulls count as a match. The
   * class is final, so the is-check keeps equality symmetric.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectContentInfo) return false
    if (contentId != other.contentId) return false
    if (downloadId != other.downloadId) return false
    if (drmContentId != other.drmContentId) return false
    if (expirationTimestamp != other.expirationTimestamp) return false
    if (firstPlayTimestamp != other.firstPlayTimestamp) return false
    if (playValidityDuration != other.playValidityDuration) return false
    return true
  }

  


}
