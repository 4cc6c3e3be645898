/*
 * Immutable value of a Long idx, name, type and caption. equals requires this exact class and all
 * four properties matching, so other classes with the same data never compare equal.
 */
package app.database.provider

class SelectProgramIcons(
  val idx: Long,
  val name: String,
  val type: String,
  val caption: String) {

  /**
   * Example: idx 1, with name, type and caption hashing to n, t and c, yields ((31 + n)*31 + t)*31
   * + c.
   */
  override fun hashCode(): Int {
    var result = idx.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + caption.hashCode()
    return result
  }
  
  override fun toString(): String = """
        |SelectProgramIcons [
        |  idx: $idx
        |  name: $name
        |  type: $type
        |  caption: $caption
        |]
        """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectProgramIcons) return false
    if (idx != other.idx) return false
    if (name != other.name) return false
    if (type != other.type) return false
    if (caption != other.caption) return false
    return true
  }

  

}
