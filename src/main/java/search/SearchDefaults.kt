/*
 * Holds the search library's default log level, which disables logging.
 */
package search

public object SearchDefaults {
    public val defaultLogLevel: com.algolia.search.logging.LogLevel = com.algolia.search.logging.LogLevel.None
}
