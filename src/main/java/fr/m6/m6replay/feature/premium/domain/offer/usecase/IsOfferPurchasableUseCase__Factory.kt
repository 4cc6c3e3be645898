/*
 * Toothpick factory for IsOfferPurchasableUseCase: createInstance pulls an Android Context and the
 * Config from the scope returned by getTargetScope, the same scope it received, and passes them to
 * the constructor in that order.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import android.content.Context

import config.Config

import toothpick.Factory
import toothpick.Scope

class IsOfferPurchasableUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase {
    val targetScope = getTargetScope(scope)
    // A Context must be reachable from this scope; the use case reads the app version code through
    // it when checking a store's minimum version.
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(Config::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase(param1, param2)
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
