/*
 * Shows a parallax ad. The factory's wrapper supplies an ad view, which is wrapped in a
 * ParallaxAdView with the params' orientation, sized to the given point and loaded once a listener
 * is attached. Loaded and ready events are posted to the main looper, and the ready event also
 * carries the expand parent view. release() empties the container and detaches the scroll
 * listener. It also runs when the ad unit id is missing or empty.
 */
package app.ads3

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import app.ad.parallax.ParallaxAdView
import app.sponsor.ControlStateListener
import app.sponsor.JsonReaderFactory
import app.callbacks.ControlStateTask
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory

class ParallaxAd(
	private val context: Context,
	private val params: ParallaxAdParams,
	private val adWrapperFactory: ParallaxAdWrapperFactory
) : JsonReaderFactory {

	private val adWrapper by lazy(LazyThreadSafetyMode.NONE) { adWrapperFactory.create(context, params) }

	private val mainHandler = Handler(context.mainLooper)

	/**
	 * Building this view also creates the wrapper, because it embeds adWrapper.getView().
	 */
	private val view by lazy(LazyThreadSafetyMode.NONE) {
		ParallaxAdView(context, params.orientation, adWrapper.getView())
	}

	override fun getView(): ParallaxAdView {
		return view
	}

	override fun show(
		listener: ControlStateListener, expandParentView: FrameLayout, point: Point
	) {
		val adUnitId = params.adUnitId?.takeIf(String::isNotEmpty)
		if (adUnitId != null) {
			adWrapper.setAdUnitId(adUnitId)
		} else {
			// Failure is reported first, then release() clears the view; because release() calls
			// getView(), this creates the view and wrapper if they do not yet exist.
			return listener.onFailed()
				.also { release() }
		}
		// The point is required here, so the layout params are always set: Point(1080, 600) gives
		// width 1080 and height 600.
		val (w, h) = point
		if (getView().layoutParams == null) {
			getView().layoutParams = ViewGroup.LayoutParams(w, h)
		} else {
			getView().layoutParams.width = w
			getView().layoutParams.height = h
		}

		adWrapper.setListener(listener = object: AdListener {
			override fun onAdLoaded() {
				// Reports the load to the caller on the main thread through ControlStateTask.
				mainHandler.post(ControlStateTask(listener, 4))
			}

			override fun onAdReady(closeable: Boolean) {
				mainHandler.post(
					ParallaxAdReady(
						closeable = closeable,
						parallaxAd = this@ParallaxAd,
						expandParentView = expandParentView,
						callback = listener,
					)
				)
			}

			override fun onContentReady() {
				// no-op
			}

			override fun onAdClosed() {
				// no-op
			}
		})

		adWrapper.load()
	}

	/**
	 * Removes the wrapper's view from the container and unhooks the parallax scroll listener; the
	 * ParallaxAdView object itself is kept.
	 */
	override fun release() {
		getView().apply {
			adViewContainer.removeAllViews()
			viewTreeObserver.removeOnScrollChangedListener(parallaxListener)
		}
	}
}
