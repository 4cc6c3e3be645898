/*
 * Holds a string-to-string response map and a set of variant names.
 */
package app.customizer

data class CustomizerResponse (
    val response: Map<String, String>,
    val variants: Set<String>
)
