/*
 * Holds a CustomAdData element's templateType attribute and its trimmed text content.
 */
package fr.m6.m6replay.media.parser.vmap.model

data class CustomAdData(val templateType: String, val content: String)
