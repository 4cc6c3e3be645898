/*
 * Creates ContextualRemoveContentViewModel for Toothpick by fetching
 * RemoveFromContinuousWatchingUseCase from the requesting scope. Every annotation flag returns
 * false, so each request gets a new view model that isn't tied to a scope.
 */
package com.obnomex.feature.catalog.domain

import toothpick.Factory
import toothpick.Scope

class ContextualRemoveContentViewModel__Factory : Factory<ContextualRemoveContentViewModel> {
  override fun createInstance(scope: Scope): ContextualRemoveContentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(RemoveFromContinuousWatchingUseCase::class.java)
    return ContextualRemoveContentViewModel(removeFromContinuousWatchingUseCase = param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
