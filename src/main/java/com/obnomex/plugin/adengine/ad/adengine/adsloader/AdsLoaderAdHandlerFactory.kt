/*
 * Gathers what an ads-loader ad handler needs: an AdEngineAdRequester.Factory, a
 * LayoutAdLimiterFactory and the AdsLoaderAdItemTransformer, all injected, and the class itself
 * exposes no methods.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import com.obnomex.component.ad.limiter.layout.LayoutAdLimiterFactory
import com.obnomex.plugin.adengine.ad.adengine.AdEngineAdRequester
import javax.inject.Inject

class AdsLoaderAdHandlerFactory @Inject constructor(
    private val adEngineAdRequesterFactory: AdEngineAdRequester.Factory,
    private val layoutAdLimiterFactory: LayoutAdLimiterFactory,
    private val adsLoaderAdItemTransformer: AdsLoaderAdItemTransformer
)
