/*
 * Lets Toothpick build GetSupportedProfileFieldsUseCase by resolving a
 * GetSupportedProfileFieldsRepository and injecting it through the constructor. The lookup uses
 * the scope from getTargetScope, which returns its argument unchanged. The implementation that
 * arrives depends on the scope's binding for that interface. Each annotation query returns false,
 * so the type declares no scope, singleton or releasable marker.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetSupportedProfileFieldsUseCase__Factory : Factory<GetSupportedProfileFieldsUseCase> {
    public override fun createInstance(scope: Scope): GetSupportedProfileFieldsUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(GetSupportedProfileFieldsRepository::class.java)
        return GetSupportedProfileFieldsUseCase(
            param1 as GetSupportedProfileFieldsRepository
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
