/*
 * Models a companion element: size attributes kept as raw strings, an optional static resource and
 * a click-through string, with value equality over all nine properties. The fixed width and height
 * are non-null while the asset and expanded sizes are nullable. Only staticResource and
 * companionClickThrough are vars and may be set after construction.
 */
package fr.m6.m6replay.media.parser.vast.model

class Companion(
    // Attributes
    val id: String? = null,
    val width: String = "",
    val height: String = "",
    val assetWidth: String? = null,
    val assetHeight: String? = null,
    val expandedWidth: String? = null,
    val expandedHeight: String? = null,

    // Childs
    var staticResource: StaticResource? = null,

    // Companion ClickThrough
    var companionClickThrough: String = ""

) {
    /**
     * Sizes compare as text, so a width of "300" and a width of "300.0" make two companions
     * unequal even though they name the same number.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Companion) return false

        if (id != other.id) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (assetWidth != other.assetWidth) return false
        if (assetHeight != other.assetHeight) return false
        if (expandedWidth != other.expandedWidth) return false
        if (expandedHeight != other.expandedHeight) return false
        if (staticResource != other.staticResource) return false
        if (companionClickThrough != other.companionClickThrough) return false

        return true
    }

    /**
     * Both var properties feed the hash, so setting them while the companion is held in a
     * hash-based set changes where it belongs.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (assetWidth?.hashCode() ?: 0)
        result = 31 * result + (assetHeight?.hashCode() ?: 0)
        result = 31 * result + (expandedWidth?.hashCode() ?: 0)
        result = 31 * result + (expandedHeight?.hashCode() ?: 0)
        result = 31 * result + (staticResource?.hashCode() ?: 0)
        result = 31 * result + companionClickThrough.hashCode()
        return result
    }

    override fun toString(): String {
        return "Companion(id=$id, width=$width, height=$height, assetWidth=$assetWidth, assetHeight=$assetHeight, expandedWidth=$expandedWidth, expandedHeight=$expandedHeight, staticResource=$staticResource, companionClickThrough=$companionClickThrough)"
    }
}
