/*
 * Builds a SocialLinkAccountUseCase for Toothpick by fetching its AccountRepository from the scope
 * it is given. Every annotation query answers false, and each createInstance call constructs a new
 * use case.
 */
package fr.m6.m6replay.feature.linkaccount.domain.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class SocialLinkAccountUseCase__Factory : Factory<SocialLinkAccountUseCase> {

  override fun createInstance(scope: Scope): SocialLinkAccountUseCase {
    val targetScope = getTargetScope(scope)
    // The repository comes from the caller's own scope, because getTargetScope returns it
    // unchanged. The cast only narrows the type to the class that was requested.
    val gigyaManager = targetScope.getInstance(
        account2.AccountRepository::class.java) as
        account2.AccountRepository
    return SocialLinkAccountUseCase(gigyaManager)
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
