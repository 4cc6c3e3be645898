/*
 * Lets Toothpick build OfflineUrlProviderImpl by resolving a Config from the requesting scope. The
 * scope is used as given and every flag is false, so each injection builds a new provider that
 * reads the configuration again.
 */
package com.obnomex.feature.offline.presentation.mobile.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class OfflineUrlProviderImpl__Factory : Factory<OfflineUrlProviderImpl> {
  override fun createInstance(scope: Scope): OfflineUrlProviderImpl {
    val targetScope = getTargetScope(scope)
    return OfflineUrlProviderImpl(targetScope.getInstance(Config::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
