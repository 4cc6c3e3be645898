/*
 * Toothpick factory that builds a GetBlockUseCase from the LayoutServer found in the caller's
 * scope.
 */
package fr.m6.m6replay.feature.layout.usecase

import fr.m6.m6replay.feature.layout.api.LayoutServer
import toothpick.Factory
import toothpick.Scope

// GENERATED CODE - DO NOT MODIFY
class GetBlockUseCase__Factory : Factory<GetBlockUseCase> {
    override fun createInstance(scope: Scope): GetBlockUseCase {
      val server = getTargetScope(scope).getInstance(LayoutServer::class.java)
      return GetBlockUseCase (server)
    }

    /**
     * The given scope is used as is, so LayoutServer must be bound in it or in a parent.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false, so each injection gets a fresh, unscoped instance.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

}
