/*
 * Toothpick factory that creates EmailValidationHelpFormRepository with the UserManager and
 * help-form factory bound in the requesting scope.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import com.obnomex.utils.user.UserManager
import toothpick.Factory
import toothpick.Scope

class EmailValidationHelpFormRepository__Factory : Factory<EmailValidationHelpFormRepository> {
  override fun createInstance(scope: Scope): EmailValidationHelpFormRepository {
    val targetScope = getTargetScope(scope)
    // getTargetScope returns its argument, so both dependencies resolve in the caller's scope.
    // Because no annotation flag is set, no repository instance is shared between requests.
    return EmailValidationHelpFormRepository(targetScope.getInstance(UserManager::class.java), targetScope.getInstance(EmailValidationHelpFormFactory::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
