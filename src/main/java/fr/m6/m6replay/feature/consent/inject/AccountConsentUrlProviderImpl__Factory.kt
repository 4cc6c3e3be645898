/*
 * Builds an AccountConsentUrlProviderImpl for Toothpick by taking Config from the given scope. All
 * annotation flags return false, so a new instance is created on each request and the scope it was
 * asked from is used.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class AccountConsentUrlProviderImpl__Factory : Factory<AccountConsentUrlProviderImpl> {
  override fun createInstance(scope: Scope): AccountConsentUrlProviderImpl {
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java) as Config
    return AccountConsentUrlProviderImpl(config)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
