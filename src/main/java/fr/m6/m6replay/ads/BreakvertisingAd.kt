package fr.m6.m6replay.ads

/**
 * Ad shown during breaks. Player callbacks may be cleared with null, and display comes after load.
 */
interface BreakvertisingAd: Ad {

    /**
     * Set player callbacks.
     *
     * @param callbacks callbacks for breakvertising.
     */
    fun setPlayerCallbacks(callbacks: BreakvertisingPlayerCallbacks?)

    /**
     * Start loading an ad.
     *
     * @param callbacks callbacks for ad loading events.
     */
    fun load(callbacks: AdLoadingCallbacks)

    /**
     * Display ad.
     *
     * @param callbacks callbacks for ad image loading events.
     */
    fun display(callbacks: AdImageLoadingCallbacks)
}
