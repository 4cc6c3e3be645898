/*
 * Toothpick factory that builds an IsUserConnectedUseCase around the UserStoreSupplier bound in
 * the scope it is given. Every annotation flag returns false, so the use case is not tied to a
 * scope, singleton or releasable.
 */
package com.obnomex.shared.common.user

import app.connection.UserStoreSupplier

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class IsUserConnectedUseCase__Factory : Factory<IsUserConnectedUseCase> {

    override fun createInstance(scope: Scope): IsUserConnectedUseCase {
        // getTargetScope returns its argument unchanged, so the store is resolved from the
        // requesting scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(UserStoreSupplier::class.java) as UserStoreSupplier
        return IsUserConnectedUseCase(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
