/*
 * Holds a program's id, title, optional extra title and description, printed as a labelled block.
 */
package app.database.provider

data class ProgramInfo(
    val programId: String,
    val title: String,
    val extraTitle: String?,
    val description: String
) {
    override fun toString(): String = """
  |Program [
  |  programId: $programId
  |  title: $title
  |  extraTitle: $extraTitle
  |  description: $description
  |]
  """.trimMargin()
}
