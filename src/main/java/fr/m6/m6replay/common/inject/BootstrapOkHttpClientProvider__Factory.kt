/*
 * Toothpick factory that builds a BootstrapOkHttpClientProvider from a DeviceConfig and a
 * CommonHeadersInterceptor taken from the scope, passed in constructor order. All annotation
 * queries return false, so Toothpick treats the provider as unscoped and builds a new one per
 * request.
 */
package fr.m6.m6replay.common.inject

import app.policy.DeviceConfig
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class BootstrapOkHttpClientProvider__Factory : Factory<BootstrapOkHttpClientProvider> {
  override fun createInstance(scope: Scope): BootstrapOkHttpClientProvider {
    // Both dependencies are resolved from the requesting scope: DeviceConfig first, then
    // CommonHeadersInterceptor.
    val targetScope = getTargetScope(scope)
    (targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig).let { appManager ->
      (targetScope.getInstance(CommonHeadersInterceptor::class.java) as CommonHeadersInterceptor).let { commonHeadersInterceptor ->
        return BootstrapOkHttpClientProvider(
                appManager, 
                commonHeadersInterceptor 
            )
      }
    }
  }

  /**
   * Returning the given scope keeps resolution in the caller's scope rather than moving it to a
   * parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * false here means Toothpick will not cache the provider as a singleton.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
