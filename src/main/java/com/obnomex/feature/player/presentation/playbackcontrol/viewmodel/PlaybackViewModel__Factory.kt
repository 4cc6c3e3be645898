/*
 * Builds PlaybackViewModel for Toothpick by resolving its five constructor arguments from the
 * given scope: PlaybackManager, GetVibrantColorUseCase, the tagging listener, PlayerConfig and
 * Context. No scope or singleton flag is set, so Toothpick creates a new instance per request.
 */
package com.obnomex.feature.player.presentation.playbackcontrol.viewmodel

import android.content.Context
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.mediaplayer.PlaybackManager
import com.obnomex.feature.player.presentation.playbackcontrol.usecase.GetVibrantColorUseCase
import toothpick.Factory
import toothpick.Scope

class PlaybackViewModel__Factory : Factory<PlaybackViewModel> {

    override fun createInstance(scope: Scope): PlaybackViewModel {
        val backendScope = getTargetScope(scope)
        val parentScope = backendScope
        // Arguments follow the constructor's order. A PlayerConfig that is not a PlayerConfigImpl
        // resolves here but makes the view model's init throw.
        return PlaybackViewModel(
            parentScope.getInstance(PlaybackManager::class.java),
            parentScope.getInstance(GetVibrantColorUseCase::class.java),
            parentScope.getInstance(PlayerControlTaggingPlan::class.java),
            parentScope.getInstance(PlayerConfig::class.java),
            parentScope.getInstance(Context::class.java),
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the given scope means each dependency is looked up from the requesting scope and
     * its parents.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
