/*
 * Callbacks an ad wrapper uses to report readiness, failure, closing and ready content.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

interface GemiusAdStateListener {

    fun onAdReady(hasAd: Boolean)
    fun onFail(e: Throwable)
    fun onAdClosed()
    fun onContentReady()
}
