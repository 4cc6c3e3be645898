/*
 * Exposes one SDK BillboardAd through the plugin's BillboardAdWrapper interface, delegating load,
 * placement id and listener to it.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad

import android.view.View

import com.gemius.sdk.adocean.BillboardAd

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusAdStateListener

internal class HuHrBillboardAdWrapper(
        private val billboardAd: BillboardAd
) : BillboardAdWrapper {

    /**
     * The BillboardAd is itself the View, so the ad object is returned directly.
     */
    override val view: View = billboardAd

    override fun load() = billboardAd.load()

    override fun setAdStateListener(listener: GemiusAdStateListener) {
        billboardAd.setAdStateListener(listener.toAdStateListener())
    }

    override fun setPlacementId(id: String) {
        billboardAd.setPlacementId(id)
    }
}
