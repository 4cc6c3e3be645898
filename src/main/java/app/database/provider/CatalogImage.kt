/*
 * Holds one image record with its id, a ratio value and a caption, printed as a labelled block.
 */
package app.database.provider

data class CatalogImage (
    val imageId: String,
    val ratio: Double,
    val caption: String
) {
    override fun toString(): String = """
  |SelectCatalogImages [
  |  imageId: $imageId
  |  ratio: $ratio
  |  caption: $caption
  |]
  """.trimMargin()
}
