/*
 * Toothpick factory that builds FakeExposePartnerOffersUseCase from the EsiRepository found in the
 * given scope. getTargetScope hands back that same scope, and all five annotation flags return
 * false.
 */
package fr.m6.m6replay.feature.esi.fake

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class FakeExposePartnerOffersUseCase__Factory : Factory<FakeExposePartnerOffersUseCase> {
  override fun createInstance(scope: Scope): FakeExposePartnerOffersUseCase {
    val targetScope = getTargetScope(scope)
    // The class key and the cast both name EsiRepository, the single constructor argument.
    val param1 = targetScope.getInstance(EsiRepository::class.java) as EsiRepository
    return FakeExposePartnerOffersUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
