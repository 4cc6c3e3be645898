/*
 * Holds an image's id, ratio and caption; instances with the same three fields are equal and hash
 * alike.
 */
package app.content3

class ContentImage(val id: String, val ratio: Float, val caption: String) {
  override fun toString(): String = "Image(id=$id, ratio=$ratio, caption=$caption)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentImage) return false
    if (id != other.id) return false
    if (ratio != other.ratio) return false
    if (caption != other.caption) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Each step multiplies the running hash by 31 before adding the next field.
    result = 31 * result + ratio.hashCode()
    result = 31 * result + caption.hashCode()
    return result
  }
}
