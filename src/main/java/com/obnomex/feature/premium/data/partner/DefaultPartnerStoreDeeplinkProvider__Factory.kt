/*
 * Builds DefaultPartnerStoreDeeplinkProvider for Toothpick: createInstance resolves Config from
 * the scope it is given and passes it to the constructor. Every annotation query answers false, so
 * the provider is not marked as scoped, singleton or releasable.
 */
package com.obnomex.feature.premium.data.partner

import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultPartnerStoreDeeplinkProvider__Factory : Factory<DefaultPartnerStoreDeeplinkProvider> {
  override fun createInstance(scope: Scope): DefaultPartnerStoreDeeplinkProvider {
    val target_scope = getTargetScope(scope)
    val parentImpl0 = target_scope.getInstance(Config::class.java) as Config
    return DefaultPartnerStoreDeeplinkProvider(parentImpl0)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
