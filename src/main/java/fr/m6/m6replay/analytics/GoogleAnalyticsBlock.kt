/*
 * Block-level Google Analytics values: event category and custom dimensions 24, 29 and 31.
 */
package fr.m6.m6replay.analytics

interface GoogleAnalyticsBlock {
    val eventCategory: String?

    val dimension24: String?

    val dimension29: String?

    val dimension31: String?
}
