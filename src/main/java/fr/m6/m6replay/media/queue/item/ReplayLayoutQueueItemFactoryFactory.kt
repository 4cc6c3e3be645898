/*
 * Supplies the replay queue item factory to the Toothpick injector. createInstance reads each
 * constructor dependency from the scope it is given and passes each one by name. The
 * ReplayController lookup is passed without a cast, which fits its nullable parameter, while every
 * other lookup is cast to its type. Every annotation query answers false, so the factory is
 * treated as unscoped.
 */
package fr.m6.m6replay.media.queue.item

import android.content.Context
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import app.config.sources.RemoteConfig
import fr.m6.m6replay.helper.session.SessionManagerFactory
import player.ReporterRegistry as ReplayLayoutReporterCreator
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.media.reporter.session.SessionReporterFactory
import app.pictureinpicture.ReplayController
import toothpick.Factory
import toothpick.Scope

class `ReplayLayoutQueueItem$Factory__Factory` : Factory<ReplayLayoutQueueItem.Factory> {

    override fun createInstance(scope: Scope): ReplayLayoutQueueItem.Factory {
        // The target scope is the given scope itself, so every lookup happens in the scope that
        // asked for the factory.
        val targetScope = getTargetScope(scope)
        return ReplayLayoutQueueItem.Factory(
            context = targetScope.getInstance(Context::class.java) as Context,
            playerConfig = targetScope.getInstance(RemoteConfig::class.java) as RemoteConfig,
            sessionReporterFactory = targetScope.getInstance(SessionReporterFactory::class.java) as SessionReporterFactory,
            sessionManagerFactory = targetScope.getInstance(SessionManagerFactory::class.java) as SessionManagerFactory,
            reporterCreator = targetScope.getInstance(ReplayLayoutReporterCreator::class.java) as ReplayLayoutReporterCreator,
            playerTaggingPlan = targetScope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan,
            playerReporter = targetScope.getInstance(ReplayController::class.java),
            heartbeatReporterFactory = targetScope.getInstance(HeartbeatReporterFactory::class.java) as HeartbeatReporterFactory
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
