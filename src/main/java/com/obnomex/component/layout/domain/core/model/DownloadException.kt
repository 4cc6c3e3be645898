/*
 * Sealed LayoutException base that prefixes messages, giving for example "downloadError:
 * DownloadError(errorCode=E1)".
 */
package com.obnomex.component.layout.domain.core.model

sealed class DownloadException(message: String) : LayoutException("downloadError: $message")
