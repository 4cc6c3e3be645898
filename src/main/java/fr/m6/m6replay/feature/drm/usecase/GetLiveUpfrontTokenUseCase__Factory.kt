/*
 * Toothpick factory for GetLiveUpfrontTokenUseCase. createInstance gets the LegacyDrmServer
 * binding and passes it to the constructor. The flag methods tell Toothpick that the class carries
 * no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.drm.usecase

import fr.m6.m6replay.feature.drm.api.LegacyDrmServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetLiveUpfrontTokenUseCase__Factory : Factory<GetLiveUpfrontTokenUseCase> {
  /**
   * LegacyDrmServer is taken from the passed scope, because getTargetScope returns that scope unchanged.
   */
  override fun createInstance(scope: Scope): GetLiveUpfrontTokenUseCase {
    val targetScope = getTargetScope(scope)
    val param1: LegacyDrmServer
    param1 = targetScope.getInstance(LegacyDrmServer::class.java) as LegacyDrmServer
    return GetLiveUpfrontTokenUseCase(param1)
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * With all flags false, Toothpick keeps no cached copy, so each injection builds a new use case.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false
}
