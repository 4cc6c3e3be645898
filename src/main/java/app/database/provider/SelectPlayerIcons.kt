/*
 * Immutable value of a Long idx and three required Strings: name, type and caption. equals,
 * hashCode and toString are structural over all four.
 */
package app.database.provider

class SelectPlayerIcons(
  val idx: Long,
  val name: String,
  val type: String,
  val caption: String) {

  /**
   * Example: idx 3 hashes to 3. The name, type and caption hashes are then folded in one at a time
   * as 31*result + hash.
   */
  override fun hashCode(): Int {
    var result = idx.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + caption.hashCode()
    return result
  }

  override fun toString(): String = """
        |SelectPlayerIcons [
        |  idx: $idx
        |  name: $name
        |  type: $type
        |  caption: $caption
        |]
        """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectPlayerIcons) return false
    if (idx != other.idx) return false
    if (name != other.name) return false
    if (type != other.type) return false
    if (caption != other.caption) return false
    return true
  }

  


}
