/*
 * Builds DownloadActionResourceManagerImpl for Toothpick, taking its Context from the scope it is
 * asked in.
 */
package com.obnomex.feature.offline.presentation.mobile.binder

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DownloadActionResourceManagerImpl__Factory : Factory<com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl {
    val targetScope = getTargetScope(scope)
    // The cast throws ClassCastException if the scope's Context binding holds a value of another
    // type.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    return com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * No flag is set, so Toothpick keeps no instance and builds a fresh one on each injection.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
