/*
 * Holds an injectable Factory that keeps the ad tagging plan, tracker, reporter factory, player
 * config and an optional picture-in-picture handler, while the outer class declares nothing of its
 * own.
 */
package com.obnomex.plugin.adengine.ad.adengine

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.plugin.adengine.reporter.AdEngineReporterFactory
import com.obnomex.plugin.adengine.reporter.AdEngineTracker
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.pictureinpicture.PictureInPictureAdActions as PictureInPictureHandler
import javax.inject.Inject

class AdEngineAdItemTransformer {

    class Factory @Inject constructor(
        private val adTaggingPlan: PlayerAdTaggingPlan,
        private val adEngineTracker: AdEngineTracker,
        private val adEngineReporterFactory: AdEngineReporterFactory,
        private val playerConfig: PlayerConfig,
        private val pictureInPictureHandler: PictureInPictureHandler?
    )
}
