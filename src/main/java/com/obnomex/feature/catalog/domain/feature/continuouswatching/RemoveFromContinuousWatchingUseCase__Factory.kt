/*
 * Lets Toothpick construct RemoveFromContinuousWatchingUseCase by fetching its repository, tagging
 * plan and side-effect consumer from the given scope and passing them to the constructor.
 */
package com.obnomex.feature.catalog.domain.feature.continuouswatching

import continuouswatching.ContinuousWatchingTaggingPlan

import continuouswatching.ContinuousWatchingRepository

import sideeffect.LayoutSideEffectConsumer

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RemoveFromContinuousWatchingUseCase__Factory : Factory<RemoveFromContinuousWatchingUseCase> {
  /**
   * Each lookup is cast to the exact constructor type, so a binding of another type fails here
   * with ClassCastException.
   */
  override public fun createInstance(scope: Scope): RemoveFromContinuousWatchingUseCase {
    val targetScope = getTargetScope(scope)
    return RemoveFromContinuousWatchingUseCase(
      continuousWatchingRepository = targetScope.getInstance(ContinuousWatchingRepository::class.java) as ContinuousWatchingRepository,
      continuousWatchingTaggingPlan = targetScope.getInstance(ContinuousWatchingTaggingPlan::class.java) as ContinuousWatchingTaggingPlan,
      layoutSideEffectConsumer = targetScope.getInstance(LayoutSideEffectConsumer::class.java) as LayoutSideEffectConsumer)
  }

  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope, singleton or releasable annotation is reported, so the use case is not tied to any
   * scope and Toothpick keeps no shared instance of it.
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
