/*
 * Gathers an inline ad: its ad system, title, error, description and survey texts, optional
 * pricing, the impression list, and optional creative and extension lists. Every property is a
 * var, and equals and hashCode read all nine, so two InLine values match only when each part
 * matches.
 */
package fr.m6.m6replay.media.parser.vast.model

/**
 * The impression default is a fresh mutableListOf for each construction, so no two default-built
 * instances share one list; it is typed as a read-only List.
 */
class InLine (
    var adSystem: AdSystem? = null,
    var adTitle: String = "",
    var error: String = "",
    var description: String = "",
    var survey: String = "",

    var pricing: Pricing? = null,
    var impression: List<Impression> = mutableListOf(),
    var creatives: List<Creative>? = null,
    var extensions: List<Extension>? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InLine) return false

        if (adSystem != other.adSystem) return false
        if (adTitle != other.adTitle) return false
        if (error != other.error) return false
        if (description != other.description) return false
        if (survey != other.survey) return false
        if (pricing != other.pricing) return false
        // Impression is never null, but creatives and extensions may be, and a null list does not
        // equal an empty one.
        if (impression != other.impression) return false
        if (creatives != other.creatives) return false
        if (extensions != other.extensions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adSystem?.hashCode() ?: 0
        result = 31 * result + adTitle.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + survey.hashCode()
        result = 31 * result + (pricing?.hashCode() ?: 0)
        result = 31 * result + impression.hashCode()
        result = 31 * result + (creatives?.hashCode() ?: 0)
        result = 31 * result + (extensions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InLine(adSystem=$adSystem, adTitle=$adTitle, error=$error, description=$description, survey=$survey, pricing=$pricing, impression=$impression, creatives=$creatives, extensions=$extensions)"
    }
}
