/*
 * Toothpick factory that builds PlaybackManager for the root scope. createInstance resolves that
 * root scope first and takes AudioFocusManager from it, so the dependency comes from the root
 * scope whichever scope asked. The flags report a scope and singleton annotation and no releasable
 * ones, so Toothpick keeps one instance in the root scope.
 */
package com.obnomex.feature.player.domain.mediaplayer

import fr.m6.m6replay.media.AudioFocusManager

import toothpick.Factory
import toothpick.Scope

class PlaybackManager__Factory : Factory<PlaybackManager> {
    public override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    public override fun createInstance(scope: Scope): PlaybackManager {
        val targetScope = getTargetScope(scope)
        return PlaybackManager(
            targetScope.getInstance(AudioFocusManager::class.java) as AudioFocusManager)
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasScopeAnnotation(): Boolean {
        return true
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return true
    }
}
