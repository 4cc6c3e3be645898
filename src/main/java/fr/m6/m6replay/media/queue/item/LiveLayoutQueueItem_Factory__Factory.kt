/*
 * Builds LiveLayoutQueueItem.Factory for toothpick by taking each constructor dependency from the
 * given scope, in constructor order. Every dependency except LiveController is cast to its type.
 * The target scope is the scope passed in, and every annotation query answers false.
 */
package fr.m6.m6replay.media.queue.item

import android.content.Context

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import app.config.sources.RemoteConfig
import fr.m6.m6replay.helper.session.SessionManagerFactory
import app.player4.LiveLayoutReporterCreator
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.media.reporter.session.SessionReporterFactory
import fr.m6.m6replay.media.usecase.GetCurrentLiveVideoItemUseCase

import app.pictureinpicture.LiveController

import toothpick.Factory
import toothpick.Scope

internal class `LiveLayoutQueueItem$Factory__Factory` : Factory<LiveLayoutQueueItem.Factory> {

    override fun createInstance(scope: Scope): LiveLayoutQueueItem.Factory {
        // Because getTargetScope returns its argument, dependencies come from the scope that
        // createInstance is called with.
        val scope: Scope = getTargetScope(scope)
        // LiveController is passed without a cast because the parameter is nullable.
        return LiveLayoutQueueItem.Factory(scope.getInstance(Context::class.java) as Context,
                scope.getInstance(RemoteConfig::class.java) as RemoteConfig,
                scope.getInstance(SessionReporterFactory::class.java) as SessionReporterFactory,
                scope.getInstance(SessionManagerFactory::class.java) as SessionManagerFactory,
                scope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan,
                scope.getInstance(GetCurrentLiveVideoItemUseCase::class.java) as GetCurrentLiveVideoItemUseCase,
                scope.getInstance(LiveLayoutReporterCreator::class.java) as LiveLayoutReporterCreator,
                scope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher,
                scope.getInstance(LiveController::class.java),
                scope.getInstance(HeartbeatReporterFactory::class.java) as HeartbeatReporterFactory)
    }

    /**
     * The scope is returned unchanged, without moving to a parent or child scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These five checks all return false, so toothpick sees no provides-releasable,
     * provides-singleton, releasable, scope or singleton annotation for this factory's product.
     */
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
