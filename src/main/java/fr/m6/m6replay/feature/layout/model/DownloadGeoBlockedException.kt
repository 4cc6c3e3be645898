/*
 * A DownloadException variant for geo-blocked downloads, with the DownloadError text as its
 * reason.
 */
package fr.m6.m6replay.feature.layout.model

class DownloadGeoBlockedException(downloadError: DownloadError) : DownloadException("$downloadError")
