package fr.m6.m6replay.ads

/**
 * Full-screen ad that reports dismissal through its dismiss listener.
 */
interface InterstitialAd: Ad {

    /**
     * Interstitial dismiss listener
     *
     */
    fun setDismissListener(dismissListener: InterstitialAdDismissListener)

    /**
     * Start loading an ad.
     *
     * @param callbacks callbacks for ad loading events.
     */
    fun load(callbacks: AdLoadingCallbacks)
}
