/*
 * Builds an anonymous SDK AdStateListener whose four callbacks each call the same-named method of
 * the receiver, passing success and throwable through unchanged. Each call creates a new adapter
 * object.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad

import com.gemius.sdk.adocean.AdStateListener

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusAdStateListener

// Forwards the SDK ad state callbacks to the plugin listener
internal fun GemiusAdStateListener.toAdStateListener(): AdStateListener = object : AdStateListener {

    override fun onAdClosed() = this@toAdStateListener.onAdClosed()

    override fun onAdReady(success: Boolean) = this@toAdStateListener.onAdReady(success)

    override fun onContentReady() = this@toAdStateListener.onContentReady()

    override fun onFail(throwable: Throwable) = this@toAdStateListener.onFail(throwable)
}
