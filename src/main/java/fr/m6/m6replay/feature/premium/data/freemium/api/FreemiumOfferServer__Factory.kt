/*
 * Creates FreemiumOfferServer for Toothpick from the PackConfigProvider and
 * ConvertFreemiumPacksUseCase found in the requesting scope.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import fr.m6.m6replay.feature.premium.data.freemium.PackConfigProvider
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumPacksUseCase
import toothpick.Factory
import toothpick.Scope

class FreemiumOfferServer__Factory : Factory<FreemiumOfferServer> {
  override fun createInstance(scope: Scope): FreemiumOfferServer {
    val targetScope = getTargetScope(scope)
    return FreemiumOfferServer(
    targetScope.getInstance(PackConfigProvider::class.java) as PackConfigProvider,
    targetScope.getInstance(ConvertFreemiumPacksUseCase::class.java) as ConvertFreemiumPacksUseCase)
  }

  /**
   * Returning the given scope and false for every annotation flag gives the instance no scope or
   * singleton binding, so each createInstance call builds a new server.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
