/*
 * Wraps an injectable Factory that keeps an AdEngineAdRequesterDataSource and a
 * PlayerAdTaggingPlan, and the requester class declares nothing itself.
 */
package com.obnomex.plugin.adengine.ad.adengine

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import datasource.AdEngineAdRequesterDataSource
import javax.inject.Inject

class AdEngineAdRequester {

    class Factory @Inject constructor(
        private val adEngineAdRequesterDataSource: AdEngineAdRequesterDataSource,
        private val adTaggingPlan: PlayerAdTaggingPlan
    )
}
