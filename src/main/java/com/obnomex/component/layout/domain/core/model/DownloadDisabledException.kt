/*
 * A DownloadException subtype whose message is the given DownloadError's toString text.
 */
package com.obnomex.component.layout.domain.core.model

class DownloadDisabledException(downloadError: DownloadError) : DownloadException(downloadError.toString())
