/*
 * Mutable holder that pairs a creative type with its content; both default to empty strings.
 */
package fr.m6.m6replay.media.parser.vast.model

data class StaticResource(
        var creativeType: String = "",
        var content: String = ""
)
