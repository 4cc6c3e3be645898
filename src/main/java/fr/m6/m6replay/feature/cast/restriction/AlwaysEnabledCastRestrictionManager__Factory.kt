/*
 * Lets Toothpick build AlwaysEnabledCastRestrictionManager, taking its Context from the requesting
 * scope; all annotation flags return false, so no singleton, releasable or scope handling is
 * declared.
 */
package fr.m6.m6replay.feature.cast.restriction

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AlwaysEnabledCastRestrictionManager__Factory : Factory<AlwaysEnabledCastRestrictionManager> {
  override fun createInstance(scope: Scope): AlwaysEnabledCastRestrictionManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return AlwaysEnabledCastRestrictionManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Dependencies are looked up in the very scope passed in, not in a parent or child.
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
