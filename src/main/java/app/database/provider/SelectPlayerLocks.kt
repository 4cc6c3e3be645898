/*
 * Immutable value of a required String type and a Long idx, plus three nullable icon properties:
 * iconName, iconType and iconCaption. Equality and hashing cover all five.
 */
package app.database.provider

class SelectPlayerLocks(
  val type: String,
  val idx: Long,
  val iconName: String?,
  val iconType: String?,
  val iconCaption: String?) {

  override fun toString(): String = """
        |SelectPlayerLocks [
        |  type: $type
        |  idx: $idx
        |  iconName: $iconName
        |  iconType: $iconType
        |  iconCaption: $iconCaption
        |]
        """.trimMargin()

  /**
   * Compares type and idx first, then the nullable icon properties. Two nulls count as equal, and
   * null never equals a String.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectPlayerLocks) return false
    if (type != other.type) return false
    if (idx != other.idx) return false
    if (iconName != other.iconName) return false
    if (iconType != other.iconType) return false
    if (iconCaption != other.iconCaption) return false
    return true
  }

  /**
   * With all three icon properties null, the result is (31*t + i)*31^3, where t is type's hash and
   * i is idx's hash.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + idx.hashCode()
    result = 31 * result + (iconName?.hashCode() ?: 0)
    result = 31 * result + (iconType?.hashCode() ?: 0)
    result = 31 * result + (iconCaption?.hashCode() ?: 0)
    return result
  }

  
}
