/*
 * Immutable value holding twenty-five properties. Four are required Strings: contentId, programId,
 * assetReference and quality. The other twenty-one are nullable: fourteen Strings and seven Longs.
 * Every property is a val, so the constructor is the only place they are set. equals, hashCode and
 * toString all walk the same properties in declaration order. A property added to the constructor
 * must go into all three to keep equal instances hashing alike and printing fully.
 */
package app.database.provider

class SelectPlayerContent(
  val contentId: String,
  val programId: String,
  val playerTitle: String?,
  val playerExtraTitle: String?,
  val playerDescription: String?,
  val playerEndTitle: String?,
  val season: Long?,
  val episode: Long?,
  val advisoryContentId: String?,
  val advisoryTitle: String?,
  val advisoryDescription: String?,
  val assetReference: String,
  val quality: String,
  val customerCode: String?,
  val platform: String?,
  val serviceCode: String?,
  val contentType: String?,
  val uid: String?,
  val uidType: String?,
  val drmType: String?,
  val expirationTimestamp: Long?,
  val firstPlayTimestamp: Long?,
  val playValidityDuration: Long?,
  val timeCode: Long?,
  val pictureInPicture: Long?) {

  /**
   * Starts from contentId's hash. For each later property it multiplies the running value by 31
   * and adds that property's hash, using 0 for null. Int overflow wraps without error.
   */
  override fun hashCode(): Int {
    var result = contentId.hashCode()
    result = 31 * result + programId.hashCode()
    // A null property hashes to 0, so a null and a value whose hash is 0 land in the same bucket;
    // equals still tells them apart.
    result = 31 * result + (playerTitle?.hashCode() ?: 0)
    result = 31 * result + (playerExtraTitle?.hashCode() ?: 0)
    result = 31 * result + (playerDescription?.hashCode() ?: 0)
    result = 31 * result + (playerEndTitle?.hashCode() ?: 0)
    // Long hashes fold the high and low 32 bits together. A season of 2 adds 2, while a value of
    // 2^32 adds 1.
    result = 31 * result + (season?.hashCode() ?: 0)
    result = 31 * result + (episode?.hashCode() ?: 0)
    result = 31 * result + (advisoryContentId?.hashCode() ?: 0)
    result = 31 * result + (advisoryTitle?.hashCode() ?: 0)
    result = 31 * result + (advisoryDescription?.hashCode() ?: 0)
    result = 31 * result + assetReference.hashCode()
    result = 31 * result + quality.hashCode()
    result = 31 * result + (customerCode?.hashCode() ?: 0)
    result = 31 * result + (platform?.hashCode() ?: 0)
    result = 31 * result + (serviceCode?.hashCode() ?: 0)
    result = 31 * result + (contentType?.hashCode() ?: 0)
    result = 31 * result + (uid?.hashCode() ?: 0)
    result = 31 * result + (uidType?.hashCode() ?: 0)
    result = 31 * result + (drmType?.hashCode() ?: 0)
    result = 31 * result + (expirationTimestamp?.hashCode() ?: 0)
    result = 31 * result + (firstPlayTimestamp?.hashCode() ?: 0)
    result = 31 * result + (playValidityDuration?.hashCode() ?: 0)
    result = 31 * result + (timeCode?.hashCode() ?: 0)
    result = 31 * result + (pictureInPicture?.hashCode() ?: 0)
    return result
  }

  /**
   * Renders a header, then one "name: value" line per property, then a closing bracket. trimMargin
   * strips everything up to each '|' and drops the blank first and last lines. Null properties
   * print as the word null.
   */
  override fun toString(): String = """
        |SelectPlayerContent [
        |  contentId: $contentId
        |  programId: $programId
        |  playerTitle: $playerTitle
        |  playerExtraTitle: $playerExtraTitle
        |  playerDescription: $playerDescription
        |  playerEndTitle: $playerEndTitle
        |  season: $season
        |  episode: $episode
        |  advisoryContentId: $advisoryContentId
        |  advisoryTitle: $advisoryTitle
        |  advisoryDescription: $advisoryDescription
        |  assetReference: $assetReference
        |  quality: $quality
        |  customerCode: $customerCode
        |  platform: $platform
        |  serviceCode: $serviceCode
        |  contentType: $contentType
        |  uid: $uid
        |  uidType: $uidType
        |  drmType: $drmType
        |  expirationTimestamp: $expirationTimestamp
        |  firstPlayTimestamp: $firstPlayTimestamp
        |  playValidityDuration: $playValidityDuration
        |  timeCode: $timeCode
        |  pictureInPicture: $pictureInPicture
        |]
        """.trimMargin()

  /**
   * Checks properties in declaration order and returns false at the first mismatch. The same
   * instance short-circuits to true, and null or any other type gives false. Two nulls in a
   * nullable property compare as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectPlayerContent) return false
    if (contentId != other.contentId) return false
    if (programId != other.programId) return false
    if (playerTitle != other.playerTitle) return false
    if (playerExtraTitle != other.playerExtraTitle) return false
    if (playerDescription != other.playerDescription) return false
    if (playerEndTitle != other.playerEndTitle) return false
    if (season != other.season) return false
    if (episode != other.episode) return false
    if (advisoryContentId != other.advisoryContentId) return false
    if (advisoryTitle != other.advisoryTitle) return false
    if (advisoryDescription != other.advisoryDescription) return false
    if (assetReference != other.assetReference) return false
    if (quality != other.quality) return false
    if (customerCode != other.customerCode) return false
    if (platform != other.platform) return false
    if (serviceCode != other.serviceCode) return false
    if (contentType != other.contentType) return false
    if (uid != other.uid) return false
    if (uidType != other.uidType) return false
    if (drmType != other.drmType) return false
    if (expirationTimestamp != other.expirationTimestamp) return false
    if (firstPlayTimestamp != other.firstPlayTimestamp) return false
    if (playValidityDuration != other.playValidityDuration) return false
    if (timeCode != other.timeCode) return false
    if (pictureInPicture != other.pictureInPicture) return false
    return true
  }

  
}
