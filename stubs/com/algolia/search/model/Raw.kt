// Stand-in for the Algolia Kotlin client's value types (com.algolia.search.model: ApplicationID,
// APIKey, IndexName, Attribute), which no registry here serves. Each wraps a non-blank string.
package com.algolia.search.model

import com.algolia.search.exception.EmptyStringException

public data class ApplicationID(val raw: String) {
    init {
        if (raw.isBlank()) throw EmptyStringException("ApplicationID")
    }

    override fun toString(): String = raw
}

public data class APIKey(val raw: String) {
    init {
        if (raw.isBlank()) throw EmptyStringException("APIKey")
    }

    override fun toString(): String = raw
}

public data class IndexName(val raw: String) {
    init {
        if (raw.isBlank()) throw EmptyStringException("IndexName")
    }

    override fun toString(): String = raw
}

public data class Attribute(val raw: String) {
    init {
        if (raw.isBlank()) throw EmptyStringException("Attribute")
    }

    override fun toString(): String = raw
}
