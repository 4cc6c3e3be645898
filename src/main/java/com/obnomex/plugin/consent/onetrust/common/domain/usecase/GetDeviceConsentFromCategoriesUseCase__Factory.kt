/*
 * Toothpick factory that creates a fresh GetDeviceConsentFromCategoriesUseCase for each request.
 * It resolves the filter, config, OneTrust SDK and form state source from the requesting scope,
 * with no caching or scope binding.
 */
package com.obnomex.plugin.consent.onetrust.common.domain.usecase

import form.navigation.FormStateSource as TcStringSupplier

import toothpick.Factory
import toothpick.Scope

import config.Config

import onetrust.OneTrustSdk

class GetDeviceConsentFromCategoriesUseCase__Factory : Factory<GetDeviceConsentFromCategoriesUseCase> {
  override fun createInstance(scope: Scope): GetDeviceConsentFromCategoriesUseCase {
    val target = getTargetScope(scope)
    // The four getInstance calls follow constructor order, and the form state source is requested
    // under its import alias.
    return GetDeviceConsentFromCategoriesUseCase(
        target.getInstance(com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase::class.java),
        target.getInstance(Config::class.java),
        target.getInstance(OneTrustSdk::class.java),
        target.getInstance(TcStringSupplier::class.java))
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
