/*
 * Wraps an underlying cause. Exception(cause) sets the message to cause.toString().
 */
package com.obnomex.feature.offline.domain.mobile.download

class SaveLayoutDownloadException(cause: Throwable) : Exception(cause)
