/*
 * Wraps one SDK FullScreenAd behind the plugin's GemiusFullScreenAd, forwarding open and
 * converting the plugin listener with toAdStateListener before handing it to the ad.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad

import com.gemius.sdk.adocean.FullScreenAd

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusAdStateListener
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusFullScreenAd

class HuHrGemiusFullScreenAd(
        private val fullScreenAd: FullScreenAd
) : GemiusFullScreenAd {

    override fun open() = fullScreenAd.open()

    override fun setAdStateListener(listener: GemiusAdStateListener) {
        fullScreenAd.setAdStateListener(listener.toAdStateListener())
    }
}
