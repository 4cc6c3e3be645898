/*
 * Toothpick factory that creates an InterstitialTask from a named AdLimiter binding and the
 * InterstitialConfig in the given scope, setting no scope or singleton flags.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.feature.splash.inject.InterstitialConfig
import toothpick.Factory
import toothpick.Scope

class InterstitialTask__Factory : Factory<InterstitialTask> {
  override fun createInstance(scope: Scope): InterstitialTask {
    val finalScope = getTargetScope(scope)
    // The InterstitialAdLimiter qualifier becomes a named lookup keyed by the annotation's full
    // class name, so renaming or moving that annotation requires the same change to this string.
    val param1 = finalScope.getInstance(AdLimiter::class.java,"com.obnomex.component.ad.limiter.InterstitialAdLimiter") as AdLimiter
    val param2 = finalScope.getInstance(InterstitialConfig::class.java) as InterstitialConfig
    return InterstitialTask(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
