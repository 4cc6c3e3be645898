package fr.m6.m6replay.fragment

import fr.m6.m6replay.ads.InterstitialAdDismissListener

/**
 * Once the interstitial is dismissed, navigation is posted so the fragment handles it later on its
 * handler.
 */
class SplashCompletionListener(val fragment: LegacySplashFragment) : InterstitialAdDismissListener {
    override fun onInterstitialAdDismissed() {
        fragment.helper.handler.post(fragment::navigateWhenResumed)
    }
}
