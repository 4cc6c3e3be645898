package fr.m6.m6replay.feature.layout.model

/**
 * A DownloadException variant for a reached content download limit, with the DownloadError text as
 * its reason.
 */
class DownloadLimitContentReachedException(downloadError: DownloadError) : DownloadException("$downloadError")
