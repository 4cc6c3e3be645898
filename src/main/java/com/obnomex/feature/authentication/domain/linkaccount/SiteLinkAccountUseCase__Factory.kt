/*
 * Builds SiteLinkAccountUseCase for Toothpick by fetching its LinkAccountRepository from the scope
 * passed to createInstance. Every annotation query returns false, so Toothpick sees the result as
 * unscoped, not a singleton and not releasable.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import accountlink.LinkAccountRepository

import toothpick.Factory
import toothpick.Scope

class SiteLinkAccountUseCase__Factory : Factory<SiteLinkAccountUseCase> {
  override fun createInstance(scope: Scope): SiteLinkAccountUseCase {
    // getTargetScope returns the scope unchanged, so the repository is looked up in the same scope
    // that asked for the use case.
    val targetScope = getTargetScope(scope)
    return SiteLinkAccountUseCase(targetScope.getInstance(LinkAccountRepository::class.java) as LinkAccountRepository)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
