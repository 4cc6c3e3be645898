/*
 * Toothpick factory that builds a GetNavigationUseCase from a LayoutServer and a TargetPredicate
 * resolved in the caller's scope.
 */
package fr.m6.m6replay.feature.layout.usecase

import layouttarget.TargetPredicate
import fr.m6.m6replay.feature.layout.api.LayoutServer
import toothpick.Factory
import toothpick.Scope

// GENERATED CODE - DO NOT MODIFY
class GetNavigationUseCase__Factory : Factory<GetNavigationUseCase> {
    override fun createInstance(scope: Scope): GetNavigationUseCase {
      // The target scope is fetched once and both dependencies come from it. They are passed in
      // constructor order: server first, then the filter.
      val targetScope = getTargetScope(scope)
      val server = targetScope.getInstance(LayoutServer::class.java)
      val targetFilter = targetScope.getInstance(TargetPredicate::class.java)
      return GetNavigationUseCase (server, targetFilter)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag is false, so the use case is unscoped and Toothpick builds a new one for each
     * injection.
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
