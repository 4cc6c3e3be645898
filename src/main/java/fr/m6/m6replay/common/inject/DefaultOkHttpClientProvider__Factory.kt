/*
 * Builds DefaultOkHttpClientProvider for Toothpick by resolving its six dependencies from the
 * given scope and passing them positionally to the constructor. Every annotation flag returns
 * false, so the factory itself declares no scoping, singleton or releasable behaviour.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import app.policy.DeviceConfig
import fr.m6.m6replay.feature.authentication.jwt.JwtHeadersInterceptor
import fr.m6.m6replay.feature.permanentcache.interceptor.PermanentCacheInterceptor
import toothpick.Factory
import toothpick.Scope

class DefaultOkHttpClientProvider__Factory : Factory<DefaultOkHttpClientProvider> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * Returning the caller's scope unchanged means each dependency is resolved from whichever scope
   * requested the provider.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DefaultOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(Context::class.java)
    val param1 = targetScope.getInstance(DeviceConfig::class.java)
    val param2 = targetScope.getInstance(CommonHeadersInterceptor::class.java)
    val param3 = targetScope.getInstance(JwtHeadersInterceptor::class.java)
    val param4 = targetScope.getInstance(AuthenticationHeadersInterceptor::class.java)
    val param5 = targetScope.getInstance(PermanentCacheInterceptor::class.java)
    // Arguments follow the constructor's order: Context, DeviceConfig, common headers, JWT,
    // authentication headers, permanent cache.
    val instance = DefaultOkHttpClientProvider(
        param0,
        param1,
        param2,
        param3,
        param4,
        param5
    )
    return instance
  }
}
