/*
 * Supplies LiveQueueItem.Factory to the toothpick injector. createInstance resolves thirteen
 * dependencies from the scope it is handed. It casts each one except the picture-in-picture
 * controller to its declared type. It then passes all of them positionally to the Factory
 * constructor, in the constructor's parameter order. The scope is not redirected and every
 * annotation flag is false, so each call builds a new Factory.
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

import app.pictureinpicture.LiveController as LivePictureInPicture

import toothpick.Factory
import toothpick.Scope

class `LiveQueueItem$Factory__Factory` : Factory<LiveQueueItem.Factory> {
    override fun createInstance(scope: Scope): LiveQueueItem.Factory {
        val targetScope = getTargetScope(scope)
        // The casts to non-null types throw if the scope yields null or an object of a different
        // type. Every binding except the picture-in-picture one therefore has to be present.
        val context = targetScope.getInstance(Context::class.java) as Context
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val sessionReporterFactory =
            targetScope.getInstance(SessionReporterFactory::class.java) as SessionReporterFactory
        val sessionManagerFactory =
            targetScope.getInstance(SessionManagerFactory::class.java) as SessionManagerFactory
        // PlayerTaggingPlan here is the analytics feature type. In the audio factory the same name
        // is an alias for PlayerErrorListener.
        val playerTaggingPlan = targetScope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan
        val adTaggingPlan = targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
        val getCurrentLiveVideoItemUseCase =
            targetScope.getInstance(GetCurrentLiveVideoItemUseCase::class.java) as GetCurrentLiveVideoItemUseCase
        val reporterCreator =
            targetScope.getInstance(LiveLayoutReporterCreator::class.java) as LiveLayoutReporterCreator
        val navigationRequestLauncher =
            targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
        // Optional dependency: may be null
        val pictureInPictureHandler = targetScope.getInstance(LivePictureInPicture::class.java)
        val heartbeatReporterFactory =
            targetScope.getInstance(HeartbeatReporterFactory::class.java) as HeartbeatReporterFactory
        val daiResourceCreator = targetScope.getInstance(DaiResourceCreator::class.java) as DaiResourceCreator
        val isDaiAssetUseCase = targetScope.getInstance(IsDaiAssetUseCase::class.java) as IsDaiAssetUseCase
        // Arguments must stay in the constructor's order. Because the constructor is internal,
        // this call compiles only from inside the same module.
        return LiveQueueItem.Factory(
            context,
            playerConfig,
            sessionReporterFactory,
            sessionManagerFactory,
            playerTaggingPlan,
            adTaggingPlan,
            getCurrentLiveVideoItemUseCase,
            reporterCreator,
            navigationRequestLauncher,
            pictureInPictureHandler,
            heartbeatReporterFactory,
            daiResourceCreator,
            isDaiAssetUseCase
        )
    }

    /**
     * Returns the incoming scope unchanged, so every lookup above runs against the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
