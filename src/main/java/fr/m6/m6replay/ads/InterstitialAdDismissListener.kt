/*
 * Single-method interface, so a Kotlin lambda can serve as the dismiss listener.
 */
package fr.m6.m6replay.ads

fun interface InterstitialAdDismissListener {

    fun onInterstitialAdDismissed()
}
