/*
 * Toothpick factory that builds GetOffersWithStoreInfoUseCase by resolving an OfferRepository from
 * the scope given by getTargetScope, here the scope passed in, and handing it to the constructor;
 * each createInstance call gives a new use case.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import app.premium.OfferRepository

import toothpick.Factory
import toothpick.Scope

class GetOffersWithStoreInfoUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OfferRepository::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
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
