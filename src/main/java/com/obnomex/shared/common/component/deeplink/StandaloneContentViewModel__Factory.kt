/*
 * Constructs StandaloneContentViewModel for Toothpick by resolving NavigationEventUseCase and
 * DeepLinkToNavigationRequestUseCase from the requesting scope. getTargetScope returns the given
 * scope, and all five annotation checks return false, so the view model is unscoped and each
 * request yields a new instance rather than a shared one.
 */
package com.obnomex.shared.common.component.deeplink

import toothpick.Factory
import toothpick.Scope

class StandaloneContentViewModel__Factory : Factory<com.obnomex.shared.common.component.deeplink.StandaloneContentViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.component.deeplink.StandaloneContentViewModel {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // Both dependencies come from the same scope, and a lookup that fails aborts creation before
    // the view model exists.
    var param1: com.obnomex.component.navigation.domain.NavigationEventUseCase = parentScope.getInstance(com.obnomex.component.navigation.domain.NavigationEventUseCase::class.java)
    var param2: com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase = parentScope.getInstance(com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase::class.java)
    return com.obnomex.shared.common.component.deeplink.StandaloneContentViewModel(param1,param2
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
