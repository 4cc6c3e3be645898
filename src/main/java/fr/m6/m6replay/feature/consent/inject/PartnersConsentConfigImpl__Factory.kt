/*
 * Builds a PartnersConsentConfigImpl for Toothpick by taking Config from the requesting scope. No
 * scope, singleton or releasable flags are set, so each injection gets its own instance.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class PartnersConsentConfigImpl__Factory : Factory<PartnersConsentConfigImpl> {
  override fun createInstance(scope: Scope): PartnersConsentConfigImpl {
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java) as Config
    return PartnersConsentConfigImpl(config)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
