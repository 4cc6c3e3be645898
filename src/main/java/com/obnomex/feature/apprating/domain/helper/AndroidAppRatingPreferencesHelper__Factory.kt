/*
 * Builds AndroidAppRatingPreferencesHelper for Toothpick by asking the given scope for a Context
 * and passing it to the constructor. Every annotation flag returns false, so no instance is kept
 * as a singleton or scoped one.
 */
package com.obnomex.feature.apprating.domain.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidAppRatingPreferencesHelper__Factory : Factory<AndroidAppRatingPreferencesHelper> {
  override fun createInstance(scope: Scope): AndroidAppRatingPreferencesHelper {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance<Context>(Context::class.java)
    return AndroidAppRatingPreferencesHelper(param1)
  }

  /**
   * This returns the requesting scope unchanged, so the Context is looked up from that scope and
   * its parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
