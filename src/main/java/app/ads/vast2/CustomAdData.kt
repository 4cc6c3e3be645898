package app.ads.vast2

/**
 * Represents any text not compliant with the IAB VAST standard.
 * Text can be supplied using custom data, either as a CDATA
 * or inline.
 */
data class CustomAdData(val templateType: String, val content: String)
