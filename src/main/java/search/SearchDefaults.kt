package search

/**
 * Holds defaults for search settings; the only one is the log level.
 */
public object SearchDefaults {
    public val defaultLogLevel: i5.a_2 = i5.a_2.None
}
