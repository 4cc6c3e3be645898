/*
 * Lets the toothpick injector build HuAdUserAgentInterceptor: createInstance takes a Context from
 * the given scope and passes it to the constructor, and every annotation check answers false.
 */
package hu.welnovik.android.rtlmost.common

import toothpick.Factory
import toothpick.Scope

class HuAdUserAgentInterceptor__Factory : Factory<hu.welnovik.android.rtlmost.common.HuAdUserAgentInterceptor> {
  override fun createInstance(scope: Scope): hu.welnovik.android.rtlmost.common.HuAdUserAgentInterceptor {
    val targetScope = getTargetScope(scope)
    // Context is the only dependency, and each created interceptor builds its user-agent string
    // from it at construction.
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return hu.welnovik.android.rtlmost.common.HuAdUserAgentInterceptor(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
