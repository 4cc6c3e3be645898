/*
 * Toothpick factory that builds a new DefaultChangeEmailFormFactory from the
 * ChangeEmailResourceProvider found in the given scope.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import app.consent2.ChangeEmailResourceProvider
import toothpick.Factory
import toothpick.Scope

public class DefaultChangeEmailFormFactory__Factory : Factory<DefaultChangeEmailFormFactory> {
  override fun createInstance(scope: Scope): DefaultChangeEmailFormFactory {
    val targetScope = getTargetScope(scope)
    // This is the only dependency, and the built factory passes it on to the forms it loads.
    val param1 = targetScope.getInstance(ChangeEmailResourceProvider::class.java)
    return DefaultChangeEmailFormFactory(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, matching a class with no scope, singleton or releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
