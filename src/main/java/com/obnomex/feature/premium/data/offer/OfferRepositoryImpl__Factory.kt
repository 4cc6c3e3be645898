/*
 * Builds OfferRepositoryImpl for toothpick by looking up each constructor dependency in the scope
 * it receives. getTargetScope returns that scope unchanged, so every lookup resolves in the
 * caller's scope.
 */
package com.obnomex.feature.premium.data.offer

import config.Config
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import com.obnomex.feature.premium.data.offer.api.OfferPageContentsProvider
import com.obnomex.feature.premium.data.offer.api.OfferServer
import toothpick.Factory
import toothpick.Scope

/** Factory for [OfferRepositoryImpl]. */
class OfferRepositoryImpl__Factory : Factory<OfferRepositoryImpl> {
  override fun createInstance(scope: Scope): OfferRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's parameter order. Each cast assumes the scope holds a
    // binding of exactly that type.
    return OfferRepositoryImpl(
        targetScope.getInstance(Config::class.java) as Config,
        targetScope.getInstance(GoogleApiAvailabilityManager::class.java) as
            GoogleApiAvailabilityManager,
        targetScope.getInstance(OfferServer::class.java) as OfferServer,
        targetScope.getInstance(OfferPageContentsProvider::class.java) as OfferPageContentsProvider,
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These five flags all return false. They report that the class carries no singleton, scope or
   * releasable annotation, so createInstance builds a new instance each time it is called.
   */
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
