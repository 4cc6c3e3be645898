/*
 * Builds TouchReplayControl for Toothpick by fetching its thirteen dependencies from the given
 * scope and passing them in constructor order. getTargetScope returns the scope it is given, so
 * every lookup happens in the caller's scope. Each annotation flag reports false, so Toothpick
 * sees no scope, singleton or releasable annotation on the class.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import navigation.NavigationContextSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.mobile.presentation.control.BrightnessControlHandler
import com.obnomex.feature.player.mobile.presentation.control.VolumeControlHandler
import com.obnomex.feature.player.presentation.control.AdPauseControlViewHandler
import com.obnomex.feature.player.presentation.control.ContentAdvisoryViewHandler
import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler
import storyboard.StoryboardControlHandler
import toothpick.Factory
import toothpick.Scope

class TouchReplayControl__Factory : Factory<com.obnomex.feature.player.mobile.presentation.control.replay.TouchReplayControl> {
    override fun createInstance(scope: Scope): com.obnomex.feature.player.mobile.presentation.control.replay.TouchReplayControl {
        // Equal to scope, because getTargetScope returns its argument unchanged.
        val targetScope = getTargetScope(scope)
        // Asks the scope for its Scope binding, which gives the control a scope it can use for its
        // own later lookups.
        val param1 = targetScope.getInstance(Scope::class.java) as Scope
        // PlayerControlTaggingPlan is an import alias for ContentEventListener, so the binding
        // looked up is ContentEventListener's.
        val param2 = targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan
        val param3 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val param4 = targetScope.getInstance(ReplayControlResourceManager::class.java) as ReplayControlResourceManager
        val param5 = targetScope.getInstance(ReplayPlayingControlViewHandler::class.java) as ReplayPlayingControlViewHandler
        val param6 = targetScope.getInstance(ProgressControlHandler::class.java) as ProgressControlHandler
        val param7 = targetScope.getInstance(StoryboardControlHandler::class.java) as StoryboardControlHandler
        val param8 = targetScope.getInstance(BrightnessControlHandler::class.java) as BrightnessControlHandler
        val param9 = targetScope.getInstance(VolumeControlHandler::class.java) as VolumeControlHandler
        val param10 = targetScope.getInstance(ContentAdvisoryViewHandler::class.java) as ContentAdvisoryViewHandler
        val param11 = targetScope.getInstance(AdPauseControlViewHandler::class.java) as AdPauseControlViewHandler
        val param12 = targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
        val param13 = targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
        // The arguments are positional, so their order must match the TouchReplayControl
        // constructor. Several parameters are handler types, and swapping two of the same type
        // would still compile.
        return TouchReplayControl(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13)
    }

    /**
     * Returning the incoming scope means no ancestor scope is searched for first.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags are false: the class has no scope or singleton annotation, and it is not
     * marked releasable.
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
