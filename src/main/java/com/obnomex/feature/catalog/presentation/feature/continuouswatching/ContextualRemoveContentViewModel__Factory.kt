/*
 * Lets Toothpick create ContextualRemoveContentViewModel by resolving its
 * RemoveFromContinuousWatchingUseCase from the scope given to createInstance and casting it to
 * that type.
 */
package com.obnomex.feature.catalog.presentation.feature.continuouswatching

import com.obnomex.feature.catalog.domain.feature.continuouswatching.RemoveFromContinuousWatchingUseCase

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ContextualRemoveContentViewModel__Factory : Factory<ContextualRemoveContentViewModel> {
  override public fun createInstance(scope: Scope): ContextualRemoveContentViewModel {
    val targetScope = getTargetScope(scope)
    return ContextualRemoveContentViewModel(
      removeFromContinuousWatchingUseCase = targetScope.getInstance(RemoveFromContinuousWatchingUseCase::class.java) as RemoveFromContinuousWatchingUseCase)
  }

  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so Toothpick applies no scope, singleton or releasable
   * handling to the view model and its lifetime is left to the caller.
   */
  override public fun hasScopeAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override public fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
