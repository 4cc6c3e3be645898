/*
 * Builds EntityLayoutViewModel for Toothpick dependency injection. createInstance asks the target
 * scope for each of the nine constructor dependencies in constructor order and casts each result
 * to its type. The remaining overrides report no scope, singleton or releasable annotation, so
 * Toothpick treats the binding as unscoped.
 */
package com.obnomex.component.layout.presentation.compose

import layoutcache.LayoutCacheSupplier

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.AlertModelFactory
import com.obnomex.component.layout.presentation.ConvertLayoutToNavigationRequestUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import paging.ItemsPagerFactory
import paging.LayoutBlocksPagerFactory

import toothpick.Factory
import toothpick.Scope

@Suppress("unchecked_cast")
class EntityLayoutViewModel__Factory : Factory<EntityLayoutViewModel> {
  override fun createInstance(scope: Scope): EntityLayoutViewModel {
    // getTargetScope returns the scope it receives, so dependencies are resolved from the scope
    // the request came to.
    val targetScope = getTargetScope(scope)
    // The argument order must match the constructor's parameter order; a cast throws
    // ClassCastException if a binding yields another type.
    return EntityLayoutViewModel(
        targetScope.getInstance(GetLayoutUseCase::class.java) as GetLayoutUseCase,
        targetScope.getInstance(HandleLayoutFlashMessagesUseCase::class.java) as HandleLayoutFlashMessagesUseCase,
        targetScope.getInstance(HandleLayoutRedirectionActionUseCase::class.java) as HandleLayoutRedirectionActionUseCase,
        targetScope.getInstance(LayoutBlocksPagerFactory::class.java) as LayoutBlocksPagerFactory,
        targetScope.getInstance(ItemsPagerFactory::class.java) as ItemsPagerFactory,
        targetScope.getInstance(AlertModelFactory::class.java) as AlertModelFactory,
        targetScope.getInstance(LayoutCacheSupplier::class.java) as LayoutCacheSupplier,
        targetScope.getInstance(ConvertLayoutToNavigationRequestUseCase::class.java) as ConvertLayoutToNavigationRequestUseCase,
        targetScope.getInstance(LayoutConfig::class.java) as LayoutConfig    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so Toothpick creates a new view model for each request instead of
   * caching one.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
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

}
