package app.tracking2

import fr.m6.m6replay.media.ad.AdType

interface AdListener {
    fun onAdLoaded(adType: AdType)
    fun onAdStarted(adType: AdType)
    /**
     * Only onAdEnded and onAdBreakEnded take an extra Boolean; the other callbacks carry the ad type
     * alone.
     */
    fun onAdEnded(adType: AdType, param: Boolean)
    fun onAdClicked(adType: AdType)
    fun onAdSkipped(adType: AdType)
    fun onAdCompleted(adType: AdType) {}
    fun onAdRequested(type: AdType?) {}
    fun onAdBreakEnded(adType: AdType, finished: Boolean) {}
    fun onAdBreakSkipped(adType: AdType) {}
}
