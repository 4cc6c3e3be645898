/*
 * Toothpick factory for ParentalControlServer that resolves the OkHttpClient, the two qualified
 * strings and Config, then calls the constructor.
 */
package com.obnomex.feature.parentalcontrol.data.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ParentalControlServer__Factory : Factory<ParentalControlServer> {
  override fun createInstance(scope: Scope): ParentalControlServer {
    val targetScope = getTargetScope(scope)
    // The strings are looked up by each qualifier's full class name, so the bindings must use
    // those same names.
    return ParentalControlServer(
        targetScope.getInstance(OkHttpClient::class.java),
        targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"),
        targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName"),
        targetScope.getInstance(Config::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Resolving from the root scope, with the scope and singleton flags true, lets Toothpick keep
    // one server that every child scope shares.
    return scope.getRootScope()
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = true

  override fun hasSingletonAnnotation() = true

  override fun hasReleasableAnnotation() = false
}
