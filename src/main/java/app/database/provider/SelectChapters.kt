/*
 * Immutable value made of a String type and two Long values, tcStart and tcEnd, compared and
 * hashed by all three. equals and hashCode read the same properties, so equal instances always
 * hash alike.
 */
package app.database.provider

class SelectChapters(
  val type: String,
  val tcStart: Long,
  val tcEnd: Long) {

  override fun toString(): String = """
        |SelectChapters [
        |  type: $type
        |  tcStart: $tcStart
        |  tcEnd: $tcEnd
        |]
        """.trimMargin()
  
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectChapters) return false
    if (type != other.type) return false
    if (tcStart != other.tcStart) return false
    if (tcEnd != other.tcEnd) return false
    return true
  }
  
  /**
   * Example: a type hashing to h, with tcStart 5 and tcEnd 7, gives (31*h + 5)*31 + 7, and Int
   * overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + tcStart.hashCode()
    result = 31 * result + tcEnd.hashCode()
    return result
  }

}
