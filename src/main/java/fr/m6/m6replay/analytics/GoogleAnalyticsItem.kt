/*
 * Item-level Google Analytics values: event action and label plus dimensions 12 to 17, 19 and 20,
 * all nullable.
 */
package fr.m6.m6replay.analytics

interface GoogleAnalyticsItem {
    val eventAction: String?

    val eventLabel: String?

    val dimension12: String?

    val dimension13: String?

    val dimension14: String?

    val dimension15: String?

    val dimension16: String?

    val dimension17: String?

    val dimension19: String?

    val dimension20: String?
}
