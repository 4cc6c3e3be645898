package fr.m6.m6replay.feature.layout.model

/**
 * A DownloadException variant for downloads requiring a subscription, with the DownloadError text
 * as its reason.
 */
class DownloadSubscriptionRequiredException(downloadError: DownloadError) : DownloadException("$downloadError")
