/*
 * Toothpick factory that builds the status description manager by resolving a Context from the
 * scope it is given.
 */
package com.obnomex.shared.mobile.feature.offline.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidDownloadStatusDescriptionResourceManager__Factory : Factory<AndroidDownloadStatusDescriptionResourceManager> {
  override fun createInstance(scope: Scope): AndroidDownloadStatusDescriptionResourceManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return AndroidDownloadStatusDescriptionResourceManager(
        context = param1
    )
  }

  /**
   * All annotation flags are false and getTargetScope returns its argument, so the Context comes
   * from whichever scope asks for the instance.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
