/*
 * Toothpick factory that builds LandingViewModel by resolving its six constructor dependencies
 * from the given scope, in constructor order.
 */
package com.obnomex.feature.landing.presentation

import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import landing.LandingConfig
import landing.LandingResourceProvider
import landing.LandingTaggingPlan
import toothpick.Factory
import toothpick.Scope

class LandingViewModel__Factory : Factory<com.obnomex.feature.landing.presentation.LandingViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.feature.landing.presentation.LandingViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LandingResourceProvider::class.java)
    // UserManager2 is the type that LandingViewModel imports under the alias UserManager.
    val param2 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    val param3 = targetScope.getInstance(LandingTaggingPlan::class.java)
    // This is resolved by interface, but LandingViewModel casts it to LandingConfigImpl, so the
    // scope must bind LandingConfig to that class.
    val param4 = targetScope.getInstance(LandingConfig::class.java)
    val param5 = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase::class.java)
    val param6 = targetScope.getInstance(GetBundleStringsUseCase::class.java)
    return LandingViewModel(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation checks return false, so the view model is unscoped and each call creates a new
   * instance.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
