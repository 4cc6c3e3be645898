/*
 * Pairs an extension's type string with its raw content string.
 */
package app.ads.vast2

data class Extension(val type: String, val content: String)
