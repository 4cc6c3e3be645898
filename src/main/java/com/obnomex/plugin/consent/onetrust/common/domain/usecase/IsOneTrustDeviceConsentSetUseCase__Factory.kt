/*
 * Toothpick factory that creates a fresh IsOneTrustDeviceConsentSetUseCase for each request from
 * the OneTrust SDK and the consent tagging plan.
 */
package com.obnomex.plugin.consent.onetrust.common.domain.usecase

import analytics.DeviceConsentTaggingPlan

import toothpick.Factory
import toothpick.Scope

import onetrust.OneTrustSdk

class IsOneTrustDeviceConsentSetUseCase__Factory : Factory<IsOneTrustDeviceConsentSetUseCase> {
  override fun createInstance(scope: Scope): IsOneTrustDeviceConsentSetUseCase {
    val target = getTargetScope(scope)
    return IsOneTrustDeviceConsentSetUseCase(
        target.getInstance(OneTrustSdk::class.java),
        target.getInstance(DeviceConsentTaggingPlan::class.java))
  }

  /**
   * Using the requesting scope and reporting no scope or singleton annotation stops the factory
   * from caching the use case. Each instance shares only what the scope returns for its two
   * dependencies.
   */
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
