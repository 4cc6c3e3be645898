/*
 * A DownloadException subtype whose message is the wrapped DownloadError's toString output.
 */
package com.obnomex.component.layout.domain.core.model

class DownloadLimitContentReachedException(downloadError: DownloadError) : DownloadException(downloadError.toString())
