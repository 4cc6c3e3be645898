/*
 * Builds BrightnessControlHandler for Toothpick. createInstance resolves PlayerConfig and
 * BrightnessPreferences from the requested scope, which getTargetScope returns unchanged, and
 * passes them in constructor order. Every annotation flag returns false, so the handler is not
 * tied to a scope and is not kept as a singleton or releasable.
 */
package com.obnomex.feature.player.mobile.presentation.control

import toothpick.Factory
import toothpick.Scope

import com.obnomex.feature.player.domain.config.PlayerConfig

import playersettings.BrightnessPreferences

class BrightnessControlHandler__Factory : Factory<BrightnessControlHandler> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun createInstance(scope: Scope): BrightnessControlHandler {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
        val param2 = targetScope.getInstance(BrightnessPreferences::class.java) as BrightnessPreferences
        // Each call builds a new handler; the factory keeps no instance.
        return BrightnessControlHandler(
                param1,
                param2
        )
    }
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
