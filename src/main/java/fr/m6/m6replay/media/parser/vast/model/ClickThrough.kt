/*
 * Keeps a click-through element's optional id and its text, with equality and hashing over both
 * values.
 */
package fr.m6.m6replay.media.parser.vast.model

// <ClickThrough id="String">[Content]</ClickThrough>
class ClickThrough (
    val id: String? = null,
    val content: String = ""
) {
    /**
     * A null id only equals another null id, while a missing id and a present one always differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickThrough) return false

        if (id != other.id) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClickThrough(id=$id, content=$content)"
    }
}
