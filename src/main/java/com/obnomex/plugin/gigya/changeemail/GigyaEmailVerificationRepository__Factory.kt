/*
 * Builds a GigyaEmailVerificationRepository by resolving its GigyaManager from the scope passed
 * in, which getTargetScope returns unchanged. Every annotation flag is false, so Toothpick neither
 * caches the result nor ties it to a scope, and each request gets a new repository.
 */
package com.obnomex.plugin.gigya.changeemail

import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

class GigyaEmailVerificationRepository__Factory : Factory<GigyaEmailVerificationRepository> {
  override fun createInstance(scope: Scope): GigyaEmailVerificationRepository {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The scope given must hold a binding for this type, or the lookup fails before the
    // constructor runs.
    val param1 = parentScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaEmailVerificationRepository(param1)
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
