/*
 * Models one creative: optional id, ad id and sequence strings, plus at most one linear part, a
 * companion list and non-linear ads, all mutable and all nullable.
 */
package fr.m6.m6replay.media.parser.vast.model

class Creative (
    // Attributes
    var adID: String? =null,
    var id: String? = null,
    var sequence: String? = null,

    // Childs
    var linear: Linear? = null,
    var companionAds: List<Companion>? = null,
    var nonLinearAds: NonLinearAds? = null

) {
    /**
     * List fields compare element by element in order, so the same companions in a different order
     * differ, and a null list never equals an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Creative) return false

        if (adID != other.adID) return false
        if (id != other.id) return false
        if (sequence != other.sequence) return false
        if (linear != other.linear) return false
        if (companionAds != other.companionAds) return false
        if (nonLinearAds != other.nonLinearAds) return false

        return true
    }

    /**
     * Each absent property adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = adID?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (linear?.hashCode() ?: 0)
        result = 31 * result + (companionAds?.hashCode() ?: 0)
        result = 31 * result + (nonLinearAds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Creative(adID=$adID, id=$id, sequence=$sequence, linear=$linear, companionAds=$companionAds, nonLinearAds=$nonLinearAds)"
    }
}
