/*
 * Sealed lock type whose RatingAdvisory case wraps an icon; two advisories are equal, and hash
 * alike, exactly when their icons are equal.
 */
package app.content3

sealed class ContentLock {
  class RatingAdvisory(val icon: Icon2) : ContentLock() {
    override fun toString(): String = "ContentRatingAdvisory(icon=$icon)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentLock.RatingAdvisory) return false

      if (icon != other.icon) return false

      return true
    }

    override fun hashCode(): Int {
      return icon.hashCode()
    }
  }
}
