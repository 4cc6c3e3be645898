/*
 * Toothpick factory for DefaultChangePasswordFormFactory. It resolves a
 * ChangePasswordResourceProvider in the scope it is given and passes it in, so a binding for that
 * type must be reachable from there.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import changepassword.ChangePasswordResourceProvider
import toothpick.Factory
import toothpick.Scope

class DefaultChangePasswordFormFactory__Factory : Factory<DefaultChangePasswordFormFactory> {
  override fun createInstance(scope: Scope): DefaultChangePasswordFormFactory {
    val targetScope = getTargetScope(scope)
    // The lookup is by interface type, so it relies on a binding in the scope chain; no concrete
    // class is named here.
    val param1 = targetScope.getInstance(ChangePasswordResourceProvider::class.java)
    return DefaultChangePasswordFormFactory(param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
