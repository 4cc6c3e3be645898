/*
 * Passes wrapper events to the caller's ControlStateListener by posting tasks on the billboard's
 * main handler. Only loaded and ready events are forwarded; close and content events are ignored.
 */
package app.ads3

import app.tasks.AdLoadedTask
import app.sponsor.ControlStateListener

class BillboardAdListener(
	private val billboardAd: BillboardAd2,
	private val callback: ControlStateListener
): AdListener {

	override fun onAdLoaded() {
		billboardAd.mainHandler.post(
			AdLoadedTask(callback = callback, sponsorAd = billboardAd, 18)
		)
	}

	override fun onAdClosed() {
		// no-op
	}

	override fun onAdReady(closeable: Boolean) {
		billboardAd.mainHandler.post(
			BillboardAdReady(
				closeable = closeable,
				callback = callback,
				sponsorAd = billboardAd,
			)
		)
	}

	override fun onContentReady() {
		// no-op
	}

}
