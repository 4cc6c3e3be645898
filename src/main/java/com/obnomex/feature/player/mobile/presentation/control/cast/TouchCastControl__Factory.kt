/*
 * Builds a TouchCastControl for Toothpick by fetching each of its seven constructor dependencies
 * from the given scope and casting it to the parameter's type. The target scope is the scope
 * passed in, and every annotation query returns false. The factory therefore reports no scope,
 * singleton or releasable behaviour for the control.
 */
package com.obnomex.feature.player.mobile.presentation.control.cast

import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import com.obnomex.feature.player.presentation.control.ProgressControlHandler

import navigation.NavigationContextSupplier

import storyboard.StoryboardControlHandler

import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager

import toothpick.Factory
import toothpick.Scope

import com.obnomex.feature.player.domain.config.PlayerConfig

class TouchCastControl__Factory : Factory<TouchCastControl> {

    /**
     * Dependencies are fetched in constructor order. A missing binding, or an instance of the
     * wrong type, makes the lookup or cast fail before the control is built.
     */
    public override fun createInstance(scope: Scope): TouchCastControl {
        val targetScope = getTargetScope(scope)
        return TouchCastControl(
            targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig,
            targetScope.getInstance(ProgressControlHandler::class.java) as ProgressControlHandler,
            targetScope.getInstance(StoryboardControlHandler::class.java) as StoryboardControlHandler,
            targetScope.getInstance(CastController::class.java) as CastController,
            targetScope.getInstance(TracksLabelFactory::class.java) as TracksLabelFactory,
            targetScope.getInstance(PreferredTracksManager::class.java) as PreferredTracksManager,
            targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
        )
    }

    /**
     * No parent or child scope is chosen, so lookups use the caller's scope as is.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
