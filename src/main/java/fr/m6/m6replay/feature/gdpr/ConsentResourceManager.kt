/*
 * Each text comes from an implementation as a read-only property.
 */
package fr.m6.m6replay.feature.gdpr

/**
 * Texts of the consent screen.
 */
interface ConsentResourceManager {
    val title: String
    val terms: String
    val acceptButtonText: String
    val rejectButtonText: String
    /**
     * The only nullable text, so callers must handle its absence.
     */
    val configureButtonText: String?
    val configureConsentText: String
    val footer: String
    val errorMessage: String
}
