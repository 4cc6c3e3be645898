/*
 * Toothpick factory that creates GetLatestPairingUidUseCase with the LatestPairedUidRepository
 * resolved from the scope it is given.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import repository.LatestPairedUidRepository
import toothpick.Factory
import toothpick.Scope

class GetLatestPairingUidUseCase__Factory : Factory<GetLatestPairingUidUseCase> {
  override fun createInstance(scope: Scope): GetLatestPairingUidUseCase {
    val targetScope = getTargetScope(scope)

    return GetLatestPairingUidUseCase(
      targetScope.getInstance(LatestPairedUidRepository::class.java)
    )
  }

  /**
   * Returning the given scope unchanged and false from every annotation check marks the binding
   * unscoped, so dependencies come from the requesting scope and no instance is kept.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
