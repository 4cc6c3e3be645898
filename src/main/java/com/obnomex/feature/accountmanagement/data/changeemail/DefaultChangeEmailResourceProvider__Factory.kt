/*
 * Builds a DefaultChangeEmailResourceProvider for Toothpick. It looks up an Android Context in the
 * requesting scope and passes it to the constructor.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import toothpick.Factory
import toothpick.Scope

class DefaultChangeEmailResourceProvider__Factory : Factory<DefaultChangeEmailResourceProvider> {
  override fun createInstance(scope: Scope): DefaultChangeEmailResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return DefaultChangeEmailResourceProvider(param1
    )
  }

  /**
   * The given scope is returned unchanged, so the instance is resolved and created in whichever
   * scope asked for it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
