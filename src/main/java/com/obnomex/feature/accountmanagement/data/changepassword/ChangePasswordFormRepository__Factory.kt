/*
 * Creates a ChangePasswordFormRepository for Toothpick, resolving the ChangePasswordFormFactory it
 * wraps from the requesting scope. With every annotation flag false, nothing marks the repository
 * as scoped or singleton.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import toothpick.Factory
import toothpick.Scope

class ChangePasswordFormRepository__Factory : Factory<ChangePasswordFormRepository> {
  override fun createInstance(scope: Scope): ChangePasswordFormRepository {
    val targetScope = getTargetScope(scope)
    // Whatever is bound to ChangePasswordFormFactory in that scope decides which form create()
    // produces.
    val param1 = targetScope.getInstance(ChangePasswordFormFactory::class.java)
    return ChangePasswordFormRepository(param1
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
