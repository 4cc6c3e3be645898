/*
 * Resolves strings by resource id and exposes a label string.
 */
package app.premium.subscription

interface StringResolver {
    fun getString(resid: Int): String

    val label: String
}
