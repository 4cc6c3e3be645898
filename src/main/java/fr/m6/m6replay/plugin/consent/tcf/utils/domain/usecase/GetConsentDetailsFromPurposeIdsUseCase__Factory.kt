/*
 * Supplies GetConsentDetailsFromPurposeIdsUseCase to Toothpick by fetching Config from the given
 * scope and passing it to the constructor. Every annotation flag is false, so no singleton is
 * kept, and each createInstance call builds a new use case with a new Moshi adapter.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class GetConsentDetailsFromPurposeIdsUseCase__Factory : Factory<GetConsentDetailsFromPurposeIdsUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): GetConsentDetailsFromPurposeIdsUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java) as Config
    return GetConsentDetailsFromPurposeIdsUseCase(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
