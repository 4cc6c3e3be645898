/*
 * Picasso load callback for the splash ad: on success it shows the ad and close views and
 * schedules navigation after the delay, and on error it navigates at once.
 */
package fr.m6.m6replay.fragment

import com.squareup.picasso.Callback
import android.view.View

class SplashAdListener(val fragment: LegacySplashFragment, val delaySeconds: Int) : Callback {
    override fun onSuccess() {
        val splashViews = fragment.splashViews
        if (splashViews != null) {
            // With no handler the views stay hidden and nothing is scheduled.
            if (fragment.helper.handler != null) {
                splashViews.interstitialImageView.setVisibility(View.VISIBLE)
                splashViews.closeImageView.setVisibility(View.VISIBLE)
                // The Long factor avoids Int overflow: a delay of 3 gives 3000 ms.
                fragment.helper.handler?.postDelayed({ fragment.navigateWhenResumed() }, delaySeconds * 1000L)
                fragment.adLimiter.freeze()
            }
        }
    }

    /**
     * A failed load skips the ad and navigates straight away.
     */
    override fun onError(exception: Exception) {
        fragment.navigateWhenResumed()
    }
}
