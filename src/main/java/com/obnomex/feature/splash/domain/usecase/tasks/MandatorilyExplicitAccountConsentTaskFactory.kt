/*
 * Toothpick factory that builds a MandatorilyExplicitAccountConsentTask from the one use case
 * resolved in the scope given to it, with no scope, singleton or releasable flags set.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.account.domain.usecase.ShouldAskMandatorilyExplicitAccountConsentUseCase
import toothpick.Factory
import toothpick.Scope

class MandatorilyExplicitAccountConsentTask__Factory : Factory<MandatorilyExplicitAccountConsentTask> {
  override fun createInstance(scope: Scope): MandatorilyExplicitAccountConsentTask {
    val finalScope = getTargetScope(scope)
    // The use case is resolved once, at creation, and the task keeps it for every later execute
    // call.
    val param1 = finalScope.getInstance(ShouldAskMandatorilyExplicitAccountConsentUseCase::class.java) as ShouldAskMandatorilyExplicitAccountConsentUseCase
    return MandatorilyExplicitAccountConsentTask(param1)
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
