/*
 * Builds OfferPageContentsProvider for toothpick, looking up its single Config dependency in the
 * scope it receives. getTargetScope returns that scope unchanged. All five annotation flags return
 * false.
 */
package com.obnomex.feature.premium.data.offer.api

import config.Config
import toothpick.Factory
import toothpick.Scope

/** Factory for [OfferPageContentsProvider]. */
class OfferPageContentsProvider__Factory : Factory<OfferPageContentsProvider> {
  override fun createInstance(scope: Scope): OfferPageContentsProvider {
    val targetScope = getTargetScope(scope)
    return OfferPageContentsProvider(
        targetScope.getInstance(Config::class.java) as Config,
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
