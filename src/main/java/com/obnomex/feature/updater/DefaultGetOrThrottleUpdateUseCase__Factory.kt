/*
 * Toothpick factory that builds DefaultGetOrThrottleUpdateUseCase with the throttling repository
 * found in the given scope. All of its has...Annotation checks return false, so no scope or
 * singleton rule applies.
 */
package com.obnomex.feature.updater

import domain.UpdatePromptThrottlingRepository
import toothpick.Factory
import toothpick.Scope

class DefaultGetOrThrottleUpdateUseCase__Factory : Factory<DefaultGetOrThrottleUpdateUseCase> {

  override fun createInstance(scope: Scope): DefaultGetOrThrottleUpdateUseCase {
    // The repository is resolved from the caller's scope, since getTargetScope returns it
    // unchanged.
    val param1 = getTargetScope(scope).getInstance(UpdatePromptThrottlingRepository::class.java)
    return DefaultGetOrThrottleUpdateUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
