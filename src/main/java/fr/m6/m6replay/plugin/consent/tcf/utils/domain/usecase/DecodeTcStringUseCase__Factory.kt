/*
 * Builds DecodeTcStringUseCase for Toothpick by resolving Base64Decoder from the given scope. It
 * reports no scope, singleton or releasable annotation, so the instance is not held by a scope.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase

import decoding.Base64Decoder
import toothpick.Factory
import toothpick.Scope

class DecodeTcStringUseCase__Factory : Factory<DecodeTcStringUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each call constructs a new use case, which also reinstalls the decoder in the library's static
   * provider.
   */
  override fun createInstance(scope: Scope): DecodeTcStringUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Base64Decoder::class.java) as Base64Decoder
    return DecodeTcStringUseCase(param1)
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
