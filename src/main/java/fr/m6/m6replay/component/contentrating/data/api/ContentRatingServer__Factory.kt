/*
 * Toothpick factory that builds ContentRatingServer. It resolves each constructor argument from
 * the target scope, taking the two strings by qualifier name, and reports the class as scoped and
 * singleton.
 */
package fr.m6.m6replay.component.contentrating.data.api

import toothpick.Factory
import toothpick.Scope

class ContentRatingServer__Factory : Factory<fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(okhttp3.OkHttpClient::class.java) as okhttp3.OkHttpClient
    val param2 = scope.getInstance(config.Config::class.java) as config.Config
    // The qualifier is matched by the annotation's full class name written as a string, so
    // renaming or moving that annotation breaks this lookup.
    val param3 = scope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
    val param4 = scope.getInstance(java.lang.String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter") as String
    return fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer(param1, param2, param3, param4)
  }

  /**
   * Targets the root scope, so the instance and its dependencies come from there whichever scope
   * asks, in line with the singleton flags below.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
