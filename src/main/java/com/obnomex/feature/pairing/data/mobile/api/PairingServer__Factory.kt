/*
 * Builds PairingServer from the root scope. It resolves the platform code String by its qualifier
 * name, then the OkHttpClient and the Config, and passes them to the constructor in that order.
 * The scope and singleton flags return true, and getTargetScope returns the root. Together these
 * keep one shared instance at the root.
 */
package com.obnomex.feature.pairing.data.mobile.api

import toothpick.Factory
import toothpick.Scope

class PairingServer__Factory : Factory<com.obnomex.feature.pairing.data.mobile.api.PairingServer> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pairing.data.mobile.api.PairingServer {
    val param1 = getTargetScope(scope)
    val param1Type = kotlin.String::class.java
    // The name is the qualifier annotation's full class name, so only the String bound under that
    // name matches.
    val param1Value = param1.getInstance(param1Type, "com.obnomex.utils.platform.inject.PlatformCode") as kotlin.String
    val param2Type = okhttp3.OkHttpClient::class.java
    val param2 = param1.getInstance(param2Type) as okhttp3.OkHttpClient
    val param3Type = config.Config::class.java
    val param3 = param1.getInstance(param3Type) as config.Config
    return com.obnomex.feature.pairing.data.mobile.api.PairingServer(param1Value, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    val toothpickRegistry2 = scope.getRootScope()
    return toothpickRegistry2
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

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
