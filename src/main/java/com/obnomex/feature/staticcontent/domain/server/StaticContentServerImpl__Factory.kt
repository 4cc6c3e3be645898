/*
 * Builds StaticContentServerImpl for Toothpick by taking an OkHttpClient and a StaticContentConfig
 * from the requesting scope and passing them to the constructor in that order.
 */
package com.obnomex.feature.staticcontent.domain.server

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class StaticContentServerImpl__Factory : Factory<StaticContentServerImpl> {

  override fun createInstance(scope: Scope): StaticContentServerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = targetScope.getInstance(StaticContentConfig::class.java) as StaticContentConfig
    return StaticContentServerImpl(param1, param2)
		}

  /**
   * Dependencies are resolved from the scope passed in, not from a parent or annotated scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  /**
   * With every flag false the instance is unscoped, so Toothpick builds a new one per injection
   * rather than caching it.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
