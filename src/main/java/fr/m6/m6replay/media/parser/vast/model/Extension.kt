/*
 * Holds one extension's type and total-available count as strings, plus optional verifications,
 * with equality and hashing over those three mutable properties.
 */
package fr.m6.m6replay.media.parser.vast.model

import ads.vast.Verifications

// <Extensions><Extension><Type LongControl><TotalAvailable>Int</TotalAvailable></Type></Extension></Extensions>
class Extension (
    var type: String = "",
    var totalAvailable: String = "",
    var verifications: Verifications? = null
) {
    /**
     * type and totalAvailable are compared as text, so "5" and "05" for totalAvailable make two extensions
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extension) return false

        if (type != other.type) return false
        if (totalAvailable != other.totalAvailable) return false
        if (verifications != other.verifications) return false

        return true
    }

    /**
     * Hashing folds type, totalAvailable and verifications in that order, each step multiplying
     * the running value by 31; null verifications add 0, and any later change to a var shifts the
     * hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + totalAvailable.hashCode()
        result = 31 * result + (verifications?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Extension(type=$type, totalAvailable=$totalAvailable, verifications=$verifications)"
    }
}
