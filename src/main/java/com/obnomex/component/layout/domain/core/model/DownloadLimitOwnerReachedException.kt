/*
 * A DownloadException subtype that builds its message from the given DownloadError's toString.
 */
package com.obnomex.component.layout.domain.core.model

class DownloadLimitOwnerReachedException(downloadError: DownloadError) : DownloadException(downloadError.toString())
