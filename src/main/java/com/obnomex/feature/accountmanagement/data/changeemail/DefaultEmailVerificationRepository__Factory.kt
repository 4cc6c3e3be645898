/*
 * Toothpick factory that creates a new DefaultEmailVerificationRepository on each createInstance
 * call. Its AccountRepository dependency, imported under an alias, is resolved from the target
 * scope. Every annotation check returns false.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class DefaultEmailVerificationRepository__Factory : Factory<DefaultEmailVerificationRepository> {

  override fun createInstance(scope: Scope): DefaultEmailVerificationRepository {
    // getTargetScope returns its argument, so the dependency is looked up in the scope
    // createInstance received.
    val defaultEmailVerificationRepository = DefaultEmailVerificationRepository(getTargetScope(scope).getInstance(GigyaManager::class.java))
    return defaultEmailVerificationRepository
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
