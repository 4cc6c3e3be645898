/*
 * Immutable String key with an optional String value, compared and hashed by both.
 */
package app.database.provider

class SelectPlayerMetadata(val key: String, val value: String?) {

  /**
   * The value line is labelled value_ rather than value, so anything reading this text must expect
   * that label.
   */
  override fun toString(): String = """
        |SelectPlayerMetadata [
        |  key: $key
        |  value_: $value
        |]
        """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectPlayerMetadata) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  
}
