/*
 * A DownloadException variant for disabled downloads, with the DownloadError text as its reason.
 */
package fr.m6.m6replay.feature.layout.model

class DownloadDisabledException(downloadError: DownloadError) : DownloadException("$downloadError")
