/*
 * Pay-wall event carrying an optional URL; two events are equal when their URLs match, and a null
 * URL hashes to 0.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

class OpenUrlEvent(val url: String?) : PayWallEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenUrlEvent) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OpenUrlEvent(url=$url)"
    }
}
