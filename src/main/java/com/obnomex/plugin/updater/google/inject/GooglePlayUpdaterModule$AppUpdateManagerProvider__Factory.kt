/*
 * Toothpick factory for the nested AppUpdateManagerProvider. It takes an Android Context from the
 * caller's scope and hands it to the provider's constructor. Every annotation flag is false, so
 * each request gets a fresh provider with no scope or singleton handling.
 */
package com.obnomex.plugin.updater.google.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `GooglePlayUpdaterModule$AppUpdateManagerProvider__Factory` : Factory<com.obnomex.plugin.updater.google.inject.GooglePlayUpdaterModule.AppUpdateManagerProvider> {
  override fun createInstance(scope: Scope): com.obnomex.plugin.updater.google.inject.GooglePlayUpdaterModule.AppUpdateManagerProvider {
    val param1 = getTargetScope(scope)
    // A Context must be bound in this scope or an ancestor, or the lookup fails before the
    // provider exists.
    val param2 = param1.getInstance(Context::class.java) as Context
    return com.obnomex.plugin.updater.google.inject.GooglePlayUpdaterModule.AppUpdateManagerProvider(
        param2
    )
  }

  /**
   * No scope annotation applies, so the incoming scope is used directly.
   */
  override fun getTargetScope(scope: Scope): Scope {
    var targetScope = scope
    return targetScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
