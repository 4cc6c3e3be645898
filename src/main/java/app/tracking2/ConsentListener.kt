/*
 * Declares two consent callbacks taking a Boolean flag, one also naming a source.
 */
package app.tracking2

interface ConsentListener {
    fun onConsentChanged(enabled: Boolean)
    fun onConsentSource(enabled: Boolean, source: String)
}
