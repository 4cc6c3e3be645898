/*
 * Builds a SocialLinkAccountUseCase for Toothpick from the account repository found in the given
 * scope. All annotation flags are false, so the factory declares no scope, singleton or releasable
 * behaviour.
 */
package com.obnomex.feature.authentication.data.linkaccount

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class SocialLinkAccountUseCase__Factory : Factory<SocialLinkAccountUseCase> {
  override fun createInstance(scope: Scope): SocialLinkAccountUseCase {
    val targetScope = getTargetScope(scope)
    // GigyaManager aliases AccountRepository, so the lookup is keyed by the repository class.
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return SocialLinkAccountUseCase(param1)
  }

  /**
   * The scope passed in is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
