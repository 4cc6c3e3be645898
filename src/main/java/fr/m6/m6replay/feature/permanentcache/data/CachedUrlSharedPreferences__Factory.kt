/*
 * A Toothpick factory builds `CachedUrlSharedPreferences` from the Context bound in the given
 * scope. Every annotation query returns false, so no scoping is declared here.
 */
package fr.m6.m6replay.feature.permanentcache.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class CachedUrlSharedPreferences__Factory : Factory<CachedUrlSharedPreferences> {
  override fun createInstance(scope: Scope): CachedUrlSharedPreferences {
    val paramscope = getTargetScope(scope)
    // The cast throws at runtime if the scope's Context binding yields another type.
    return CachedUrlSharedPreferences(paramscope.getInstance(Context::class.java) as Context)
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
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
