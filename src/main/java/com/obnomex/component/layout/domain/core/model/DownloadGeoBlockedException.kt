/*
 * A DownloadException subtype that carries the DownloadError toString text as its message.
 */
package com.obnomex.component.layout.domain.core.model

class DownloadGeoBlockedException(downloadError: DownloadError) : DownloadException(downloadError.toString())
