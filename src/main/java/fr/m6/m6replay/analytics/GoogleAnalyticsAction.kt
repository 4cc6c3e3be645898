/*
 * Event action, category and label strings, each optional, for Google Analytics.
 */
package fr.m6.m6replay.analytics

interface GoogleAnalyticsAction {
    val eventAction: String?

    val eventCategory: String?

    val eventLabel: String?
}
