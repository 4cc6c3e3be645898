/*
 * Sealed base for layout failures; cause defaults to null.
 */
package fr.m6.m6replay.feature.layout.model

sealed class LayoutException(message: String?, cause: Throwable? = null) : Exception(message, cause)
