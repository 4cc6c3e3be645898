/*
 * Wraps a failure raised while saving a layout download, keeping it as cause.
 */
package fr.m6.m6replay.feature.offline.download

class SaveLayoutDownloadException(cause: Throwable) : Exception(cause)
