package fr.m6.m6replay.analytics

/**
 * Every value is nullable. dimension8, dimension9 and dimension18 are not part of this interface.
 * In the merger, the layout is the only source for pageName and dimension1 to dimension11.
 */
interface GoogleAnalyticsLayout {
    val pageName: String?

    val dimension1: String?

    val dimension2: String?

    val dimension3: String?

    val dimension4: String?

    val dimension5: String?

    val dimension6: String?

    val dimension7: String?

    val dimension10: String?

    val dimension11: String?

    val dimension12: String?

    val dimension13: String?

    val dimension14: String?

    val dimension15: String?

    val dimension16: String?

    val dimension17: String?

    val dimension19: String?

    /**
     * Optional, might be `null`
     */
    val dimension32: String?

    /**
     * Optional, might be `null`
     */
    val dimension33: String?

    /**
     * Optional, might be `null`
     */
    val dimension34: String?

    /**
     * Optional, might be `null`
     */
    val dimension35: String?

    /**
     * Optional, might be `null`
     */
    val dimension36: String?
}
