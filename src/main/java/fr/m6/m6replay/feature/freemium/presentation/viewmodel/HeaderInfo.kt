/*
 * Holds an optional logo path, title and image key for a header.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

internal data class HeaderInfo(val logoPath: String?, val title: String?, val imageKey: String?)
