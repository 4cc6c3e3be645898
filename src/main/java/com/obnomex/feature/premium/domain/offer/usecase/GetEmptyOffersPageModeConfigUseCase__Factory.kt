/*
 * Creates GetEmptyOffersPageModeConfigUseCase for Toothpick by fetching the Config from the scope
 * passed in and wrapping it in a new instance on each call.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class GetEmptyOffersPageModeConfigUseCase__Factory : Factory<GetEmptyOffersPageModeConfigUseCase> {
  override fun createInstance(scope: Scope): GetEmptyOffersPageModeConfigUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java) as Config
    return GetEmptyOffersPageModeConfigUseCase(param1)
  }

  /**
   * Every flag below returns false, so no scope, singleton or releasable annotation is declared.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}
