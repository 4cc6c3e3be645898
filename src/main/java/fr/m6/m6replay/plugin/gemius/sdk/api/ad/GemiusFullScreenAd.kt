/*
 * A full-screen ad that is shown with open and reports its state through a GemiusAdStateListener.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad

interface GemiusFullScreenAd {
    fun open()
    fun setAdStateListener(listener: GemiusAdStateListener)
}
