/*
 * Wraps an application id that must not be blank or whitespace-only; toString returns it
 * unchanged.
 */
package app.config2

import com.algolia.search.exception.EmptyStringException

data class ApplicationId(val raw: String) {

    init {
        if (raw.isBlank()) throw EmptyStringException("ApplicationID")
    }

    override fun toString(): String {
        return raw
    }
}
