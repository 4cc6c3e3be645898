/*
 * Builds SocialLinkAccountUseCase for Toothpick. createInstance fetches its
 * SocialLinkAccountRepository from the target scope, which is simply the scope passed in. Every
 * annotation flag returns false, so the instance gets no scope, singleton or releasable handling.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import accountlink.SocialLinkAccountRepository

import toothpick.Factory
import toothpick.Scope

class SocialLinkAccountUseCase__Factory : Factory<SocialLinkAccountUseCase> {
  override fun createInstance(scope: Scope): SocialLinkAccountUseCase {
    // The target scope is the requesting scope itself, so no parent or child scope is consulted
    // here.
    val targetScope = getTargetScope(scope)
    return SocialLinkAccountUseCase(targetScope.getInstance(SocialLinkAccountRepository::class.java) as SocialLinkAccountRepository)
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
