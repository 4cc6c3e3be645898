/*
 * Mutable model of a parsed VMAP document: version, ad breaks, extensions.
 */
package fr.m6.m6replay.media.parser.vmap.model

data class VmapDoc(
        var version: Float = 0F,
        val adBreaks: MutableList<AdBreak> = mutableListOf(),
        val extensions: MutableList<Extension> = mutableListOf()
)
