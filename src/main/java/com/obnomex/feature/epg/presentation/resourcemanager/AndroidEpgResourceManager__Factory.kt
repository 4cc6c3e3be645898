/*
 * Lets Toothpick build AndroidEpgResourceManager by resolving a Context from the requesting scope
 * and passing it to the constructor.
 */
package com.obnomex.feature.epg.presentation.resourcemanager

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidEpgResourceManager__Factory : Factory<AndroidEpgResourceManager> {

  override fun createInstance(scope: Scope): AndroidEpgResourceManager = getTargetScope(scope).let{
    AndroidEpgResourceManager(
      context = it.getInstance(Context::class.java) as Context
      )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag here is false, so Toothpick treats the class as unscoped and not a singleton, and
   * each request creates a new instance.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false
}
