/*
 * Keeps the factories for the AdEngine loader and its ad handler, and exposes the four settable
 * properties that the AdsLoaderProvider interface requires.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import com.obnomex.component.ad.limiter.model.AdvertisingCapping
import javax.inject.Inject
import listener.AdsLoaderListener
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory.AdsLoaderProvider
import state.AdsLoaderState

/**
 * Ads loader provider for AdEngine.
 */
class AdEngineAdsLoaderProvider @Inject constructor(
    private val adEngineAdsLoaderFactory: AdEngineAdsLoader.Factory,
    private val adsLoaderAdHandlerFactory: AdsLoaderAdHandlerFactory
) : AdsLoaderProvider {

    /**
     * Listener, state, capping and load delay all start as null and keep that value until a caller
     * assigns them, and nothing in this class reads them.
     */
    override var adsLoaderListener: AdsLoaderListener? = null
    override var adsLoaderState: AdsLoaderState? = null
    override var advertisingCapping: AdvertisingCapping? = null
    override var loadDelay: Long? = null
}
