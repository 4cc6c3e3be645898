/*
 * Sealed base for download failures that prefixes each subclass's reason with "downloadError: "
 * before passing it to LayoutException.
 */
package fr.m6.m6replay.feature.layout.model

sealed class DownloadException(reason: String) : LayoutException("downloadError: $reason")
