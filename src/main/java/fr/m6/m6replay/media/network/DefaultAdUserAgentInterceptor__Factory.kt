/*
 * Builds DefaultAdUserAgentInterceptor instances for the Toothpick injector, taking the Context
 * from the scope it is given.
 */
package fr.m6.m6replay.media.network

import toothpick.Factory
import toothpick.Scope

class DefaultAdUserAgentInterceptor__Factory : Factory<fr.m6.m6replay.media.network.DefaultAdUserAgentInterceptor> {
  /**
   * Each call constructs a new interceptor, so the user agent string is assembled again from the
   * Context resolved at that moment.
   */
  override fun createInstance(scope: Scope): fr.m6.m6replay.media.network.DefaultAdUserAgentInterceptor {
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.media.network.DefaultAdUserAgentInterceptor(
        targetScope.getInstance(android.content.Context::class.java)
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, this factory asks for no singleton caching, scope binding or
   * release handling.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
