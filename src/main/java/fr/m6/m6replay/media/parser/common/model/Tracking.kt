/*
 * Holds a tracking entry: event name, optional raw-text offset, and a mutable content string that
 * satisfies Trackable.
 */
package fr.m6.m6replay.media.parser.common.model

class Tracking(
    val event: String = "",
    val offset: String? = null,
    override var content: String = ""
) : Trackable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tracking) return false

        if (event != other.event) return false
        if (offset != other.offset) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Content is a var yet feeds the hash, so changing it while the entry sits in a HashSet or as
     * a map key moves it to another bucket.
     */
    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + (offset?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tracking(event=$event, offset=$offset, content=$content)"
    }

}
