/*
 * Toothpick factory that builds a GetLayoutUseCase from the LayoutServer found in the caller's
 * scope.
 */
package fr.m6.m6replay.feature.layout.usecase

import fr.m6.m6replay.feature.layout.api.LayoutServer
import toothpick.Factory
import toothpick.Scope

// GENERATED CODE - DO NOT MODIFY
class GetLayoutUseCase__Factory : Factory<GetLayoutUseCase> {
    override fun createInstance(scope: Scope): GetLayoutUseCase {
      val server = getTargetScope(scope).getInstance(LayoutServer::class.java)
      return GetLayoutUseCase (server)
    }

    /**
     * The given scope is used unchanged, so LayoutServer must be resolvable from it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag is false, so the use case is unscoped and recreated on each injection.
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
