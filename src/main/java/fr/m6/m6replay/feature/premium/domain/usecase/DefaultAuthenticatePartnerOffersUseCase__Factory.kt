/*
 * Toothpick factory for DefaultAuthenticatePartnerOffersUseCase. Its constructor takes nothing, so
 * createInstance makes no scope lookup and ignores its scope argument.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultAuthenticatePartnerOffersUseCase__Factory : Factory<DefaultAuthenticatePartnerOffersUseCase> {

  override fun createInstance(scope: Scope): DefaultAuthenticatePartnerOffersUseCase {
    return DefaultAuthenticatePartnerOffersUseCase()
  }

  /**
   * The Factory interface requires getTargetScope, but it is unused here because createInstance
   * never calls it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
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
}
