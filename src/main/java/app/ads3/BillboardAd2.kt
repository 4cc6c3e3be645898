/*
 * Shows a billboard banner. A wrapper from the injected factory is created lazily, given the ad
 * unit id, sized to the requested point, wired to a BillboardAdListener that reports to the
 * caller's callback, and then loaded. A missing or empty unit id fails at once through the
 * callback, before the wrapper is ever created.
 */
package app.ads3

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import app.sponsor.ControlStateListener
import fr.m6.m6replay.ads.BannerAd as SponsorAd
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory

class BillboardAd2(
	context: Context,
	private val params: BillboardAdParams,
	private val billboardAdWrapperFactory: BillboardAdWrapperFactory
)
:	SponsorAd
{

	// Public so BillboardAdListener can post its tasks to the main looper.
	val mainHandler = Handler(context.mainLooper)

	// Created on first use without synchronization; getView() also triggers creation.
	private val adWrapper by lazy(LazyThreadSafetyMode.NONE) {
		billboardAdWrapperFactory.create(context, params)
	}

	override fun show(callback: ControlStateListener, size: Point?) {
		val adUnitId = params.adUnitId?.takeIf(String::isNotEmpty)
		if (adUnitId != null) {
			adWrapper.setAdUnitId(adUnitId)
		} else {
			return callback.onFailed()
		}
		// A null size leaves the layout params unchanged; Point(300, 250) gives width 300 and
		// height 250, reusing the existing params or creating new ones.
		if (size != null) {
			val (width, height) = size;
			if (getView().layoutParams == null) {
				getView().layoutParams = ViewGroup.LayoutParams(width, height)
			} else {
				getView().layoutParams.width = width
				getView().layoutParams.height = height
			}
		}
		// The listener is attached before load() so that events from loading reach it.
		adWrapper.setListener(listener = BillboardAdListener(
			billboardAd = this, callback = callback
		))
		adWrapper.load()
	}

	override fun release() {
		// no-op
	}

	override fun getView(): View {
		return adWrapper.getView()
	}

}
