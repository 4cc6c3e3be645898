/*
 * Immutable value of an imageId, a Double ratio and a caption, compared and hashed on all three.
 */
package app.database.provider

class SelectProgramImages (
  val imageId: String,
  val ratio: Double,
  val caption: String) {

  override fun toString(): String = """
        |SelectProgramImages [
        |  imageId: $imageId
        |  ratio: $ratio
        |  caption: $caption
        |]
        """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectProgramImages) return false
    if (imageId != other.imageId) return false
    // Double equals treats NaN as equal to itself and 0.0 as unequal to -0.0. This matches
    // ratio.hashCode, so equal instances hash alike.
    if (!ratio.equals(other.ratio)) return false
    if (caption != other.caption) return false
    return true
  }

  override fun hashCode(): Int {
    var result = imageId.hashCode()
    result = 31 * result + ratio.hashCode()
    result = 31 * result + caption.hashCode()
    return result
  }

  
}
