/*
 * Toothpick factory that builds a GetLayoutUpfrontTokenUseCase by taking LayoutDrmServer from the
 * scope it is given and passing it to the constructor.
 */
package fr.m6.m6replay.feature.drm.usecase

import fr.m6.m6replay.feature.drm.api.LayoutDrmServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetLayoutUpfrontTokenUseCase__Factory : Factory<GetLayoutUpfrontTokenUseCase> {
  override fun createInstance(scope: Scope): GetLayoutUpfrontTokenUseCase {
    val targetScope = getTargetScope(scope)
    val param1: LayoutDrmServer
    param1 = targetScope.getInstance(LayoutDrmServer::class.java) as LayoutDrmServer
    return GetLayoutUpfrontTokenUseCase(param1)
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every flag reports no releasable, singleton or scope annotation, so Toothpick does not cache
   * the created use case.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false
}
