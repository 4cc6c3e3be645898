/*
 * Holds an advisory icon's index, name, type and caption, printed under the SelectAdvisoryIcons
 * label.
 */
package app.database.provider

data class SelectAdvisoryIcons(
    val idx: Long,
    val name: String,
    val type: String,
    val caption: String
) {
    override fun toString(): String = """
  |SelectAdvisoryIcons [
  |  idx: $idx
  |  name: $name
  |  type: $type
  |  caption: $caption
  |]
  """.trimMargin()
}
