/*
 * Immutable value of role, imageId, a Double ratio and caption, compared and hashed by all four.
 */
package app.database.provider

class SelectPlayerImages(
  val role: String,
  val imageId: String,
  val ratio: Double,
  val caption: String) {

  override fun hashCode(): Int {
    var result = role.hashCode()
    result = 31 * result + imageId.hashCode()
    result = 31 * result + ratio.hashCode()
    result = 31 * result + caption.hashCode()
    return result
  }

  override fun toString(): String = """
        |SelectPlayerImages [
        |  role: $role
        |  imageId: $imageId
        |  ratio: $ratio
        |  caption: $caption
        |]
        """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectPlayerImages) return false
    if (role != other.role) return false
    if (imageId != other.imageId) return false
    // Calls equals rather than == so ratios compare the way Double.hashCode treats them. NaN
    // equals NaN and 0.0 differs from -0.0, which keeps equals consistent with hashCode.
    if (!ratio.equals(other.ratio)) return false
    if (caption != other.caption) return false
    return true
  }

  


}
