/*
 * Builds AppRatingConfig for Toothpick from a Config found in the requesting scope. It flags no
 * singleton, scope or releasable behavior.
 */
package com.obnomex.feature.apprating.presentation

import config.Config
import toothpick.Factory
import toothpick.Scope

class AppRatingConfig__Factory : Factory<AppRatingConfig> {
  override fun createInstance(scope: Scope): AppRatingConfig {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // If no Config is bound in this scope or its parents, creation fails here.
    val param1 = parentScope.getInstance<Config>(Config::class.java)
    return AppRatingConfig(param1)
  }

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
