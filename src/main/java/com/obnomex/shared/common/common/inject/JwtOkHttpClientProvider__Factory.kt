/*
 * Builds a JwtOkHttpClientProvider for Toothpick by pulling its three interceptor dependencies
 * from the requesting scope and passing them to the constructor. Every flag method returns false,
 * so the provider is neither scoped nor a singleton and each lookup gets a new instance.
 */
package com.obnomex.shared.common.common.inject

import toothpick.Factory
import toothpick.Scope

class JwtOkHttpClientProvider__Factory : Factory<com.obnomex.shared.common.common.inject.JwtOkHttpClientProvider> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.common.inject.JwtOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The interceptors are resolved in the constructor's parameter order, and a failed lookup
    // stops construction before any provider is created.
    var param1: com.obnomex.utils.network.useragent.UserAgentInterceptor = parentScope.getInstance(com.obnomex.utils.network.useragent.UserAgentInterceptor::class.java)
    var param2: com.obnomex.shared.common.common.inject.CommonHeadersInterceptor = parentScope.getInstance(com.obnomex.shared.common.common.inject.CommonHeadersInterceptor::class.java)
    var param3: com.obnomex.component.jwt.interceptor.AuthenticationHeadersInterceptor = parentScope.getInstance(com.obnomex.component.jwt.interceptor.AuthenticationHeadersInterceptor::class.java)
    return com.obnomex.shared.common.common.inject.JwtOkHttpClientProvider(param1,param2,param3)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the given scope unchanged means dependencies resolve from wherever the injection was
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
