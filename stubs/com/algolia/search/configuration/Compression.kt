// Stand-in for the Algolia Kotlin client's Compression (com.algolia.search.configuration), which no
// registry here serves: whether request bodies are sent plain or gzipped.
package com.algolia.search.configuration

public enum class Compression {
    None,
    Gzip
}
