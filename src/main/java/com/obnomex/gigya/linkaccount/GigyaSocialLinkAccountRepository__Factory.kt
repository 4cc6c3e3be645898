/*
 * Toothpick factory for GigyaSocialLinkAccountRepository that looks up one GigyaManager in the
 * given scope and passes it to the constructor.
 */
package com.obnomex.gigya.linkaccount

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

class GigyaSocialLinkAccountRepository__Factory : Factory<GigyaSocialLinkAccountRepository> {
  override fun createInstance(scope: Scope): GigyaSocialLinkAccountRepository {
    // Lookups run against the incoming scope, since getTargetScope hands it back as is.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaSocialLinkAccountRepository(param1)
  }

  /**
   * All five flags are false, so no scope, singleton or releasable annotation is reported.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false  }

  override fun hasSingletonAnnotation(): Boolean {
    return false  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false  }

  override fun getTargetScope(scope: Scope): Scope {
  return scope  }
  override fun hasScopeAnnotation(): Boolean {
    return false  }
}
