/*
 * Toothpick factory that resolves the user agent, common headers and authentication headers
 * interceptors from the given scope and passes them, in that order, to JwtOkHttpClientProvider's
 * constructor.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import toothpick.Factory
import toothpick.Scope

class JwtOkHttpClientProvider__Factory : Factory<JwtOkHttpClientProvider> {
  override fun createInstance(scope: Scope): JwtOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The three lookups must match the constructor's parameter order, since each is passed by
    // position.
    val param1 = parentScope.getInstance(UserAgentInterceptor::class.java)
    val param2 = parentScope.getInstance(CommonHeadersInterceptor::class.java)
    val param3 = parentScope.getInstance(AuthenticationHeadersInterceptor::class.java)
    return JwtOkHttpClientProvider(param1, param2, param3)
  }

  /**
   * Returns the incoming scope unchanged, so the lookups happen there.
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
