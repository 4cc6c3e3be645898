/*
 * Builds LegacyOkHttpClientProvider for Toothpick by resolving six dependencies from the scope
 * passed in and calling its constructor with them. All annotation flags are false and the target
 * scope is the caller's own, so the factory adds no singleton or scope restriction.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import app.policy.DeviceConfig
import com.obnomex.component.jwt.interceptor.JwtHeadersInterceptor
import com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor
import toothpick.Factory
import toothpick.Scope

class LegacyOkHttpClientProvider__Factory : Factory<LegacyOkHttpClientProvider> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): LegacyOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(Context::class.java)
    val param1 = targetScope.getInstance(DeviceConfig::class.java)
    val param2 = targetScope.getInstance(CommonHeadersInterceptor::class.java)
    // Authentication headers are fetched before JWT here, the reverse of
    // DefaultOkHttpClientProvider__Factory, because this constructor lists them in that order.
    val param3 = targetScope.getInstance(AuthenticationHeadersInterceptor::class.java)
    // JwtHeadersInterceptor and PermanentCacheInterceptor come from the com.obnomex packages
    // imported above, not the fr.m6 types used by the Default factory.
    val param4 = targetScope.getInstance(JwtHeadersInterceptor::class.java)
    val param5 = targetScope.getInstance(PermanentCacheInterceptor::class.java)
    val instance = LegacyOkHttpClientProvider(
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
