/*
 * Toothpick factory that builds RefreshLinkedOperatorUseCase from the requesting scope, reporting
 * no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import fr.m6.m6replay.feature.sso.data.SsoOperatorRepositoryImpl

import toothpick.Factory
import toothpick.Scope

internal class RefreshLinkedOperatorUseCase__Factory : Factory<RefreshLinkedOperatorUseCase> {
  override fun createInstance(scope: Scope): RefreshLinkedOperatorUseCase {
    // The key is the concrete class SsoOperatorRepositoryImpl, not an interface, so the use case
    // gets whatever the scope binds to that exact class.
    val ssoRepository = getTargetScope(scope).getInstance(SsoOperatorRepositoryImpl::class.java) as SsoOperatorRepositoryImpl
    return RefreshLinkedOperatorUseCase(ssoRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
