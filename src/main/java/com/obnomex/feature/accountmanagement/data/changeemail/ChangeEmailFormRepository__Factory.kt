/*
 * Toothpick factory that builds a new ChangeEmailFormRepository. It resolves a
 * ChangeEmailFormFactory and then a UserManager from the given scope, in that order.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailFormFactory
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

public class ChangeEmailFormRepository__Factory : Factory<ChangeEmailFormRepository> {
  override fun createInstance(scope: Scope): ChangeEmailFormRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ChangeEmailFormFactory::class.java)
    // UserManager here is the import alias for UserManager2, matching the repository's constructor
    // type.
    val param2 = targetScope.getInstance(UserManager::class.java)
    return ChangeEmailFormRepository(param1, param2)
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
