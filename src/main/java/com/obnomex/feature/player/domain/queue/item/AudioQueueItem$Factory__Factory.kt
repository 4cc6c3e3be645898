/*
 * Supplies AudioQueueItem.Factory to the toothpick injector. createInstance resolves five
 * dependencies from the given scope in the order the constructor takes them, casts each one to its
 * type and passes them positionally. The scope is used as is and every annotation flag is false,
 * so nothing is marked singleton, releasable or scope-bound, and each call yields a fresh Factory.
 */
package com.obnomex.feature.player.domain.queue.item

import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.helper.session.SessionManagerFactory
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory

import toothpick.Factory
import toothpick.Scope

class `AudioQueueItem$Factory__Factory` : Factory<AudioQueueItem.Factory> {
    override fun createInstance(scope: Scope): AudioQueueItem.Factory {
        val targetScope = getTargetScope(scope)
        // Each cast throws if the scope returns null or an object of another type, so every one of
        // these bindings has to be present.
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val sessionReporterFactory =
            targetScope.getInstance(SessionReporterFactory::class.java) as SessionReporterFactory
        val sessionManagerFactory =
            targetScope.getInstance(SessionManagerFactory::class.java) as SessionManagerFactory
        // PlayerTaggingPlan is an import alias in this file, so the key looked up is
        // app.tracking2.PlayerErrorListener, not the analytics type of the same name that the live
        // factory uses.
        val playerTaggingPlan = targetScope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan
        val heartbeatReporterFactory =
            targetScope.getInstance(HeartbeatReporterFactory::class.java) as HeartbeatReporterFactory
        return AudioQueueItem.Factory(
            playerConfig,
            sessionReporterFactory,
            sessionManagerFactory,
            playerTaggingPlan,
            heartbeatReporterFactory
        )
    }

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
