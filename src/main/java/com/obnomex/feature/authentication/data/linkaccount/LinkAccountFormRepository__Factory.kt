/*
 * Toothpick factory for LinkAccountFormRepository. It takes the conflicting-account repository and
 * the form factory from the given scope and passes them to the constructor in that order. All
 * annotation checks return false, so nothing is cached and every request builds a new repository.
 */
package com.obnomex.feature.authentication.data.linkaccount

import toothpick.Factory
import toothpick.Scope

class LinkAccountFormRepository__Factory : Factory<com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormRepository> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormRepository {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormRepository(targetScope.getInstance(accountlink.ConflictingLinkAccountRepository::class.java), targetScope.getInstance(linking.LinkAccountFormFactory::class.java))
  }

  /**
   * No parent or custom scope is used for the lookups.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The false flags mean no singleton, scope or releasable handling.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
