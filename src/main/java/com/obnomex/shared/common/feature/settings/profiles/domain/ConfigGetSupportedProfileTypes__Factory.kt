/*
 * Creates ConfigGetSupportedProfileTypes for Toothpick by fetching its single Config dependency
 * and passing it to the constructor. The lookup uses the scope chosen by getTargetScope, which
 * here is the caller's own scope. The annotation checks all return false, so no scoping, singleton
 * or releasable flag is declared for the type.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import config.Config
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ConfigGetSupportedProfileTypes__Factory : Factory<ConfigGetSupportedProfileTypes> {
    public override fun createInstance(scope: Scope): ConfigGetSupportedProfileTypes {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Config::class.java)
        return ConfigGetSupportedProfileTypes(
            param1 as Config
        )
    }

    public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
