/*
 * Supplies CustomDashManifestParser to Toothpick, injecting the PlayerConfig found in the
 * requesting scope. The target scope is that same scope and every annotation query returns false,
 * so the factory declares no scoping and createInstance makes a new parser on each call.
 */
package com.obnomex.plugin.exoplayer.player

import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

public class CustomDashManifestParser__Factory : Factory<CustomDashManifestParser> {
    override fun createInstance(scope: Scope): CustomDashManifestParser {
        val targetScope = getTargetScope(scope)
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java)
        return CustomDashManifestParser(playerConfig)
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
