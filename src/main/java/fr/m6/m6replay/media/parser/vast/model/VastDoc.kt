/*
 * Root of a parsed document, with a version, an ads list that starts empty and a nullable schema
 * location.
 */
package fr.m6.m6replay.media.parser.vast.model

data class VastDoc(var version: String = "",
                   val ads: List<Ad> = ArrayList(),
                   var noNamespaceSchemaLocation: String? = null
)
