/*
 * Builds AppDestinationViewModel for Toothpick. It resolves nine dependencies from the supplied
 * scope and passes them positionally to the constructor. The factory reports no scope, singleton
 * or releasable annotation, so it adds no caching rule of its own.
 */
package com.obnomex.shared.common.feature.layout.presentation

import toothpick.Factory
import toothpick.Scope

class AppDestinationViewModel__Factory : Factory<AppDestinationViewModel> {
  override fun createInstance(scope: Scope): AppDestinationViewModel {
    val parentScope = getTargetScope(scope)
    // Each getInstance call uses the class key of one constructor parameter, in declaration order.
    // Adding or reordering a constructor parameter needs the same change here.
    val param1 = parentScope.getInstance(com.obnomex.component.layout.domain.usecase.GetLayoutUseCase::class.java)
    val param2 = parentScope.getInstance(com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase::class.java)
    val param3 = parentScope.getInstance(com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase::class.java)
    val param4 = parentScope.getInstance(com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase::class.java)
    val param5 = parentScope.getInstance(time.ElapsedRealtime::class.java)
    val param6 = parentScope.getInstance(com.obnomex.component.layout.presentation.AlertModelFactory::class.java)
    val param7 = parentScope.getInstance(layoutanalytics.LayoutTaggingPlan::class.java)
    val param8 = parentScope.getInstance(layoutcache.LayoutCacheConsumer::class.java)
    val param9 = parentScope.getInstance(coroutines.DispatcherProvider::class.java)
    // The arguments are positional, so param1 through param9 must stay aligned with the
    // constructor's parameter list.
    return AppDestinationViewModel(
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9
    )
  }

  /**
   * The target scope is the requesting scope itself, so all nine lookups start there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
