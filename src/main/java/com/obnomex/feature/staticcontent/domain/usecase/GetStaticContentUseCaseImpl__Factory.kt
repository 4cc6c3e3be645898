/*
 * Builds GetStaticContentUseCaseImpl for Toothpick from a StaticContentConfig and a
 * StaticContentServer found in the requesting scope.
 */
package com.obnomex.feature.staticcontent.domain.usecase

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import com.obnomex.feature.staticcontent.domain.server.StaticContentServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetStaticContentUseCaseImpl__Factory : Factory<GetStaticContentUseCaseImpl> {

  override fun createInstance(scope: Scope): GetStaticContentUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(StaticContentConfig::class.java) as StaticContentConfig
    // StaticContentServer is an interface, so the scope must bind an implementation for it or this
    // lookup fails.
    val param2 = targetScope.getInstance(StaticContentServer::class.java) as StaticContentServer
    return GetStaticContentUseCaseImpl(param1, param2)
		}

  /**
   * Lookups go to the scope passed in.
   */
  override fun getTargetScope(scope: Scope) = scope

  /**
   * All flags are false, so the use case is unscoped and rebuilt for each injection.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
