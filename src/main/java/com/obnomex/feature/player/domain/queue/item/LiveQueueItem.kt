/*
 * Open queue item type with no members of its own. Its nested Factory stores thirteen injected
 * collaborators as vals.
 */
package com.obnomex.feature.player.domain.queue.item

import android.content.Context

import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.dai.DaiResourceCreator
import com.obnomex.feature.player.domain.dai.IsDaiAssetUseCase
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.helper.session.SessionManagerFactory
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory
import fr.m6.m6replay.media.usecase.GetCurrentLiveVideoItemUseCase
import app.player4.LiveLayoutReporterCreator

import javax.inject.Inject

import app.pictureinpicture.LiveController as LivePictureInPicture

open class LiveQueueItem {

    /**
     * The constructor is internal, so code outside this module cannot construct a Factory
     * directly. All values are public except getCurrentLiveVideoItemUseCase, which is visible only
     * inside the module. pictureInPictureHandler is the only nullable value, and users must handle
     * its absence. LivePictureInPicture aliases app.pictureinpicture.LiveController.
     */
    class Factory @Inject internal constructor(
        val context: Context,
        val playerConfig: PlayerConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val playerTaggingPlan: PlayerTaggingPlan,
        val adTaggingPlan: PlayerAdTaggingPlan,
        internal val getCurrentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase,
        val reporterCreator: LiveLayoutReporterCreator,
        val navigationRequestLauncher: NavigationRequestLauncher,
        val pictureInPictureHandler: LivePictureInPicture?,
        val heartbeatReporterFactory: HeartbeatReporterFactory,
        val daiResourceCreator: DaiResourceCreator,
        val isDaiAssetUseCase: IsDaiAssetUseCase
    )
}
