/*
 * Toothpick factory for the repository. It resolves the data source from the requesting scope,
 * which runs that type's own factory, and passes it to the constructor. No scope or singleton flag
 * is set, so each injection builds a new repository, and with it a new data source.
 */
package com.obnomex.feature.consent.device.data.disk

import toothpick.Factory
import toothpick.Scope

class LocalExplicitDeviceConsentRepositoryImpl__Factory : Factory<LocalExplicitDeviceConsentRepositoryImpl> {
  override fun createInstance(scope: Scope): LocalExplicitDeviceConsentRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1: LocalExplicitDeviceConsentDataSource =
        targetScope.getInstance(LocalExplicitDeviceConsentDataSource::class.java)
    return LocalExplicitDeviceConsentRepositoryImpl(param1)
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
