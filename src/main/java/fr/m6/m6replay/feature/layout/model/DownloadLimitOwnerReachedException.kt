package fr.m6.m6replay.feature.layout.model

/**
 * A DownloadException variant for a reached owner download limit, with the DownloadError text as
 * its reason.
 */
class DownloadLimitOwnerReachedException(downloadError: DownloadError) : DownloadException("$downloadError")
