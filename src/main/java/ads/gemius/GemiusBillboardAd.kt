/*
 * Presents a Gemius BillboardAd as the app's AdView, with the ad itself used as the view.
 */
package ads.gemius

import android.view.View
import app.ads3.AdListener
import app.ads3.AdView
import com.gemius.sdk.adocean.BillboardAd

internal class GemiusBillboardAd(private val billboardAd: BillboardAd) : AdView {

    override fun getView(): View = billboardAd

    override fun setAdUnitId(adUnitId: String) = billboardAd.setPlacementId(adUnitId)

    override fun setListener(listener: AdListener?) {
        // A null listener clears the SDK listener; otherwise each call wraps the given one in a
        // new adapter.
        billboardAd.setAdStateListener(listener?.let { GemiusAdStateListener(it) })
    }

    override fun load() = billboardAd.load()
}
