/*
 * A DownloadException subtype that passes the DownloadError toString text up as its message.
 */
package com.obnomex.component.layout.domain.core.model

class DownloadSubscriptionRequiredException(downloadError: DownloadError) : DownloadException(downloadError.toString())
