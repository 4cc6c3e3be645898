// Stand-in for the Algolia Kotlin client's LogLevel (com.algolia.search.logging), which no registry
// here serves: how much of each request its logger is given.
package com.algolia.search.logging

public enum class LogLevel {
    All,
    Headers,
    Body,
    Info,
    None
}
