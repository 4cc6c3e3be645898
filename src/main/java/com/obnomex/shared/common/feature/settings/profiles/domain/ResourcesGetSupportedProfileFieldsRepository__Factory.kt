/*
 * Produces ResourcesGetSupportedProfileFieldsRepository for Toothpick by looking up an Android
 * Context and passing it to the constructor. The lookup uses the scope from getTargetScope, which
 * is the scope passed in, so that scope needs a Context binding. All annotation queries return
 * false, so no scope, singleton or releasable marker is set for the type.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ResourcesGetSupportedProfileFieldsRepository__Factory : Factory<ResourcesGetSupportedProfileFieldsRepository> {
    public override fun createInstance(scope: Scope): ResourcesGetSupportedProfileFieldsRepository {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Context::class.java)
        return ResourcesGetSupportedProfileFieldsRepository(
            param1 as Context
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
