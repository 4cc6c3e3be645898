/*
 * Toothpick factory that builds CheckUpdateUseCase from the scope it is handed, resolving its four
 * dependencies there. Every has...Annotation method returns false, so the use case is neither
 * scoped nor kept as a singleton by this factory.
 */
package com.obnomex.feature.updater

import domain.CheckAllStrategiesForUpdaterResultUseCase
import domain.GetOSVersionCodeUseCase
import domain.GetOrThrottleUpdateUseCase
import monitoring.UpdaterTaggingPlan
import toothpick.Factory
import toothpick.Scope

class CheckUpdateUseCase__Factory : Factory<CheckUpdateUseCase> {

  override fun createInstance(scope: Scope): CheckUpdateUseCase {
    val targetScope = getTargetScope(scope)
    // Both names refer to the same scope object, so all four lookups resolve from the caller's
    // scope.
    val parentScope = targetScope
    val param1 = parentScope.getInstance(CheckAllStrategiesForUpdaterResultUseCase::class.java)
    val param2 = parentScope.getInstance(GetOrThrottleUpdateUseCase::class.java)
    val param3 = parentScope.getInstance(UpdaterTaggingPlan::class.java)
    val param4 = parentScope.getInstance(GetOSVersionCodeUseCase::class.java)
    // The arguments follow the constructor's parameter order.
    return CheckUpdateUseCase(param1, param2, param3, param4)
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
