/*
 * Supplies the text for empty, error and no-connection layout states: titles, messages, and labels
 * for retry and go-to-downloads actions, all read-only strings.
 */
package fr.m6.m6replay.feature.bookmark.presentation

interface EntityLayoutResourceManager {
    val bookmarkEmptyTitle: String
    val bookmarkEmptyMessage: String
    val genericEmptyTitle: String
    val genericEmptyMessage: String
    val retry: String
    val retryContentDescription: String
    val genericErrorTitle: String
    val genericErrorMessage: String
    val noConnectionErrorTitle: String
    val noConnectionErrorMessage: String
    val goToDownloadsErrorMessage: String
    val goToDownloadsErrorAction: String
}
