/*
 * Toothpick factory that creates MiroTraServer from an OkHttpClient, a Config and two qualified
 * Strings, all resolved from the requesting scope. Every annotation flag returns false, so the
 * class is treated as unscoped.
 */
package com.obnomex.feature.premium.data.mirotra.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class MiroTraServer__Factory : Factory<MiroTraServer> {
  override fun createInstance(scope: Scope): MiroTraServer {
    val targetScope = getTargetScope(scope)
    // The two Strings are looked up by the fully qualified names of their qualifier annotations,
    // so they must be bound under exactly those names.
    return MiroTraServer(targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient, targetScope.getInstance(Config::class.java) as Config, targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String, targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as String)
  }
  /**
   * No scope annotation is declared, so resolution stays in the scope that asked.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
