/*
 * Toothpick factory that makes a new AnimatedSplashTask on each createInstance call, taking its
 * AnimatedSplashReadySupplier from the scope it is given, since getTargetScope returns that scope
 * unchanged.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.feature.splash.AnimatedSplashReadySupplier

import toothpick.Factory
import toothpick.Scope

class AnimatedSplashTask__Factory : Factory<AnimatedSplashTask> {
  override fun createInstance(scope: Scope): AnimatedSplashTask {
    val targetScope = getTargetScope(scope)
    val animatedSplashTask = AnimatedSplashTask(targetScope.getInstance(AnimatedSplashReadySupplier::class.java) as AnimatedSplashReadySupplier, )
    return animatedSplashTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false, so Toothpick treats the task as unscoped and not a
   * singleton.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
