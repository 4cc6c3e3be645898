/*
 * Toothpick factory that builds a CommonHeadersInterceptor from two String bindings in the
 * requesting scope. The bindings are told apart only by their qualifier names, which are the
 * CustomerName and VersionName annotation class names. All annotation queries return false, so
 * each request yields a new unscoped interceptor.
 */
package fr.m6.m6replay.common.inject

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class CommonHeadersInterceptor__Factory : Factory<CommonHeadersInterceptor> {
  override fun createInstance(scope: Scope): CommonHeadersInterceptor {
    val targetScope = getTargetScope(scope)
    (targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName") as String).let { customerName ->
      (targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName") as String).let { versionName ->
        return CommonHeadersInterceptor(
                customerName, 
                versionName 
            )
      }
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
