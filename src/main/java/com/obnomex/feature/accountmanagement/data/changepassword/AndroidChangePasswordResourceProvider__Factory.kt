/*
 * Toothpick factory that creates an AndroidChangePasswordResourceProvider from the Context bound
 * in the requesting scope.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import toothpick.Factory
import toothpick.Scope

class AndroidChangePasswordResourceProvider__Factory : Factory<AndroidChangePasswordResourceProvider> {
  override fun createInstance(scope: Scope): AndroidChangePasswordResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return AndroidChangePasswordResourceProvider(param1
    )
  }

  /**
   * No scope annotation is reported, so the target is the scope passed in, and the Context lookup
   * happens there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags report the class as unannotated.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
