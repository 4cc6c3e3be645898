/*
 * Toothpick factory that creates GetPairingStatusUseCase with the PairingRepository found in the
 * scope passed to createInstance.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import repository.PairingRepository
import toothpick.Factory
import toothpick.Scope

class GetPairingStatusUseCase__Factory : Factory<GetPairingStatusUseCase> {
  override fun createInstance(scope: Scope): GetPairingStatusUseCase {
    val targetScope = getTargetScope(scope)

    return GetPairingStatusUseCase(
      targetScope.getInstance(PairingRepository::class.java)
    )
  }

  /**
   * Uses the caller's scope unchanged; because every annotation check returns false, no instance
   * is cached and each request builds a new one.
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
