/*
 * Ad callbacks for the splash: success freezes the fragment's ad limiter, and error posts
 * navigation to its handler.
 */
package fr.m6.m6replay.fragment

import fr.m6.m6replay.ads.AdLoadingCallbacks

class SplashAdListener2(val fragment: LegacySplashFragment, limitScreenMillis: Long) : AdLoadingCallbacks {
    override fun onSuccess() {
        fragment.adLimiter.freeze()
    }

    override fun onError() {
        fragment.helper.handler.post(fragment::navigateWhenResumed)
    }
}
