/*
 * Supplies Toothpick with UpdateNavigationContextUseCase instances by resolving the use case's
 * four constructor dependencies from a scope. createInstance first calls getTargetScope to pick
 * the scope to resolve from, which is the scope passed in. It then looks up each dependency by
 * class and hands them to the constructor in parameter order. All five annotation queries return
 * false, so no scope, singleton or releasable marker is reported for this type.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.shared.common.feature.profiles.usecase.UpdateNavigationContextUseCase
import com.obnomex.utils.coroutines.DispatcherProvider
import navigation.AccessChecker as NavigationContextConsumer
import profilestore.ProfileStoreSupplier
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UpdateNavigationContextUseCase__Factory : Factory<UpdateNavigationContextUseCase> {
    public override fun createInstance(scope: Scope): UpdateNavigationContextUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(GetLayoutUseCase::class.java)
        val param2 = targetScope.getInstance(ProfileStoreSupplier::class.java)
        // NavigationContextConsumer is an import alias, so this lookup is keyed on
        // navigation.AccessChecker.
        val param3 = targetScope.getInstance(NavigationContextConsumer::class.java)
        val param4 = targetScope.getInstance(DispatcherProvider::class.java)
        return UpdateNavigationContextUseCase(
            param1 as GetLayoutUseCase,
            param2 as ProfileStoreSupplier,
            param3 as NavigationContextConsumer,
            param4 as DispatcherProvider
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
