/*
 * Holds one icon record with its index, name, type and caption, printed as a labelled block.
 */
package app.database.provider

data class CatalogIcon(
    val idx: Long,
    val name: String,
    val type: String,
    val caption: String
) {
    override fun toString(): String = """
  |SelectCatalogIcons [
  |  idx: $idx
  |  name: $name
  |  type: $type
  |  caption: $caption
  |]
  """.trimMargin()
}
