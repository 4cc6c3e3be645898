/*
 * Holds a program's id, title, optional extra title, description, images and icons; equality
 * compares all six, in order for the two lists, and the hash folds them in that order with
 * multiplier 31.
 */
package app.content3

class Program2(
  val id: String,
  val title: String,
  val extraTitle: String?,
  val programDescription: String,
  val images: List<ContentImage>,
  val icons: List<IconEntry>
) {
  override fun toString(): String =
    "Program(id=$id, title=$title, extraTitle=$extraTitle, programDescription=$programDescription, images=$images, icons=$icons)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Program2) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (extraTitle != other.extraTitle) return false
    if (programDescription != other.programDescription) return false
    if (images != other.images) return false
    if (icons != other.icons) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    // A null extra title adds 0 here, while equals still tells it apart from a non-null one.
    result = 31 * result + (extraTitle?.hashCode() ?: 0)
    result = 31 * result + programDescription.hashCode()
    result = 31 * result + images.hashCode()
    result = 31 * result + icons.hashCode()
    return result
  }
}
