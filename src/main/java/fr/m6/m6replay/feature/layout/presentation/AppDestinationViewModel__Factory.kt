/*
 * Builds an AppDestinationViewModel for the Toothpick injector. It resolves the four constructor
 * dependencies from the scope it is given and passes them in constructor order.
 */
package fr.m6.m6replay.feature.layout.presentation

import toothpick.Factory
import toothpick.Scope

class AppDestinationViewModel__Factory : Factory<fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel {
    // The target scope is the scope passed in, so every dependency below is looked up from it.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase::class.java) as fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
    val param2 = targetScope.getInstance(fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase::class.java) as fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
    val param3 = targetScope.getInstance(fr.m6.m6replay.feature.layout.presentation.AlertModelFactory::class.java) as fr.m6.m6replay.feature.layout.presentation.AlertModelFactory
    val param4 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.LayoutTaggingPlan::class.java) as fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
    // The argument order must match the constructor: layout use case, download-to-go check, alert
    // factory, then tagging plan. A new constructor parameter needs a matching lookup here.
    return fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel(param1, param2, param3, param4)
  }
  override fun getTargetScope(scope: Scope): toothpick.Scope {
    return scope
  }
  /**
   * Each annotation query below returns false, so the injector sees the class as having no scope,
   * singleton or releasable marking.
   */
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
