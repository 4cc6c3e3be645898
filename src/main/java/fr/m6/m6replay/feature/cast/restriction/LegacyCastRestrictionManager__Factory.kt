/*
 * Builds LegacyCastRestrictionManager for Toothpick, pulling a Context and a Config from the
 * requesting scope; with every annotation flag false it declares no singleton, releasable or scope
 * behavior.
 */
package fr.m6.m6replay.feature.cast.restriction

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class LegacyCastRestrictionManager__Factory : Factory<LegacyCastRestrictionManager> {
  override fun createInstance(scope: Scope): LegacyCastRestrictionManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(Config::class.java) as Config
    return LegacyCastRestrictionManager(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Resolution stays in the scope handed in; returning another scope here would change where
    // Context and Config are looked up.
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
