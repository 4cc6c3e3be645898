/*
 * Mutable price holder whose model, currency and content all default to empty strings.
 */
package fr.m6.m6replay.media.parser.vast.model

data class Pricing(
        var model: String = "",
        var currency: String = "",
        var content: String = ""
)
