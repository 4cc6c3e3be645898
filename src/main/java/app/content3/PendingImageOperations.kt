/*
 * Pairs a remove list with a download list of strings; equality and hashing use both lists, so
 * element order and duplicates make two instances differ.
 */
package app.content3

class PendingImageOperations(val remove: List<String>, val download: List<String>) {
  override fun toString(): String = "PendingImageOperations(remove=$remove, download=$download)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PendingImageOperations) return false
    if (remove != other.remove) return false
    if (download != other.download) return false
    return true
  }

  override fun hashCode(): Int {
    var result = remove.hashCode()
    result = 31 * result + download.hashCode()
    return result
  }
}
