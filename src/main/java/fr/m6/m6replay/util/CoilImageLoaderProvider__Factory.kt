/*
 * Toothpick factory for CoilImageLoaderProvider that always builds it in the root scope, taking
 * its Context, interceptor and mapper from that scope.
 */
package fr.m6.m6replay.util

import toothpick.Factory
import toothpick.Scope

class CoilImageLoaderProvider__Factory : Factory<fr.m6.m6replay.util.CoilImageLoaderProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    // Whatever scope asks, the root scope is used.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.util.CoilImageLoaderProvider {
    val targetScope = getTargetScope(scope)
    // Each instance is cast to the expected type, so a binding of another type fails with
    // ClassCastException.
    val context = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    val interceptor = targetScope.getInstance(com.obnomex.utils.network.useragent.UserAgentInterceptor::class.java) as com.obnomex.utils.network.useragent.UserAgentInterceptor
    val mapper = targetScope.getInstance(fr.m6.m6replay.helper.image.CoilAutoImageMapper::class.java) as fr.m6.m6replay.helper.image.CoilAutoImageMapper
    return fr.m6.m6replay.util.CoilImageLoaderProvider(context, interceptor, mapper)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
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
}
