/*
 * Keeps an ad system element's optional version and its text content, compared and hashed as a
 * value pair.
 */
package fr.m6.m6replay.media.parser.vast.model

// <AdSystem version="String">[Content]</AdSystem>
class AdSystem (
    val version: String? = null,
    val content: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSystem) return false

        if (version != other.version) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // A null version contributes 0, then content folds in as 31 times that plus its own hash.
        var result = version?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdSystem(version=$version, content=$content)"
    }
}
