/*
 * Toothpick factory that builds AdEngineUserAgentInterceptor from three qualified values in the
 * given scope: customer name, version code and bedrock version name.
 */
package com.obnomex.plugin.adengine.network

import toothpick.Factory
import toothpick.Scope

class AdEngineUserAgentInterceptor__Factory :
    Factory<AdEngineUserAgentInterceptor> {

  override fun createInstance(scope: Scope): AdEngineUserAgentInterceptor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as String
    // The version code is looked up under the primitive long class because the constructor takes a
    // Kotlin Long, so it must be bound under that primitive type with this qualifier name.
    val param2 = targetScope.getInstance(Long::class.javaPrimitiveType, "fr.m6.m6replay.common.inject.annotation.VersionCode") as Long
    val param3 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.BedrockVersionName") as String
    val interceptor = AdEngineUserAgentInterceptor(param1, param2, param3)
    return interceptor
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope or singleton flag is set, so each injection creates a new interceptor and builds its
   * user agent string again.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
