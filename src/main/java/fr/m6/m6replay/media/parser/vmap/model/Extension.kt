/*
 * Holds one Extension element's type attribute and its trimmed text.
 */
package fr.m6.m6replay.media.parser.vmap.model

data class Extension(val type: String, val content: String)
