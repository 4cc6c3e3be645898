/*
 * Toothpick factory that builds a UserConnectionChangeUseCase around the UserStoreSupplier
 * resolved from the scope it is given. With every annotation flag false, nothing marks the use
 * case as scoped, singleton or releasable.
 */
package com.obnomex.shared.common.user

import app.connection.UserStoreSupplier

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class UserConnectionChangeUseCase__Factory : Factory<UserConnectionChangeUseCase> {

    /**
     * createInstance constructs a new use case each call, and getTargetScope passes the requesting
     * scope straight through.
     */
    override fun createInstance(scope: Scope): UserConnectionChangeUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(UserStoreSupplier::class.java) as UserStoreSupplier
        return UserConnectionChangeUseCase(param1)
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
