package fr.m6.m6replay.feature.layout.model

/**
 * A forbidden download whose error body is missing or names no known error code.
 */
class UnknownException(downloadError: DownloadError?) : DownloadException("$downloadError")
