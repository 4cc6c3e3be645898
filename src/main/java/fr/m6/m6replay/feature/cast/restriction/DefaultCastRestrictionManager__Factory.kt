/*
 * Lets Toothpick build DefaultCastRestrictionManager from a Context and a Config found in the
 * requesting scope; every annotation flag is false, so no singleton or scoping is declared.
 */
package fr.m6.m6replay.feature.cast.restriction

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultCastRestrictionManager__Factory : Factory<DefaultCastRestrictionManager> {
  override fun createInstance(scope: Scope): DefaultCastRestrictionManager {
    val targetScope = getTargetScope(scope)
    // Both values come from the scope returned by getTargetScope, fetched in constructor parameter
    // order.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(Config::class.java) as Config
    return DefaultCastRestrictionManager(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
