/*
 * Toothpick factory that creates AndroidLocalProgramListResourceManager with a Context resolved
 * from the scope passed in.
 */
package com.obnomex.shared.mobile.feature.offline.programs.resource

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidLocalProgramListResourceManager__Factory : Factory<AndroidLocalProgramListResourceManager> {
  override fun createInstance(scope: Scope): AndroidLocalProgramListResourceManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return AndroidLocalProgramListResourceManager(
        context = param1
    )
  }

  /**
   * Every annotation flag is false and getTargetScope returns its argument, so the Context lookup
   * uses the caller's scope directly.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
