package fr.m6.m6replay.fragment

import app.ads3.AdListener

/**
 * The ad limiter freezes once the ad shows. Errors are posted to the handler.
 */
class SplashAdListener2(val fragment: LegacySplashFragment, limitScreenMillis: Long) : AdListener {
    override fun onAdShown() {
        fragment.adLimiter.freeze()
    }

    override fun onAdError() {
        fragment.helper.handler.post(fragment::onSplashAdError)
    }
}
