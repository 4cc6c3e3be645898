/*
 * Toothpick factory for GetSsoOperatorsUseCase: it takes the SsoOperatorRepository from the target
 * scope, which getTargetScope returns as the scope it was given, and constructs a new use case on
 * each createInstance call.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import sso.SsoOperatorRepository

import toothpick.Factory
import toothpick.Scope

class GetSsoOperatorsUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSsoOperatorsUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSsoOperatorsUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SsoOperatorRepository::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSsoOperatorsUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * The flags all return false, so no singleton, releasable or scope handling is declared for the
   * created instances.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
