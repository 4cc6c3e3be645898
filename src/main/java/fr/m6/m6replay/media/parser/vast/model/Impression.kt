/*
 * Holds an impression's optional id and its content text, and exposes that text through Trackable
 * as Tracking does.
 */
package fr.m6.m6replay.media.parser.vast.model

import fr.m6.m6replay.media.parser.common.model.Trackable

// <Impression id="String">[Content]</Impression>
class Impression (
    var id: String? = "",
    override var content: String = ""

): Trackable {
    /**
     * Id and content both count, so two impressions with the same content but different ids are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Impression) return false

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
        return "Impression(id=$id, content=$content)"
    }
}
