/*
 * Toothpick factory for DefaultCheckAllStrategiesForUpdaterResultUseCase. It reads the strategy
 * collection from the requesting scope and passes it to the constructor. All five has...Annotation
 * checks return false, so no scope or singleton binding comes from here.
 */
package com.obnomex.feature.updater

import domain.UpdaterStrategyCollection
import toothpick.Factory
import toothpick.Scope

class DefaultCheckAllStrategiesForUpdaterResultUseCase__Factory : Factory<DefaultCheckAllStrategiesForUpdaterResultUseCase> {

  override fun createInstance(scope: Scope): DefaultCheckAllStrategiesForUpdaterResultUseCase {
    // getTargetScope returns its argument, so the lookup uses the caller's scope.
    val param1 = getTargetScope(scope).getInstance(UpdaterStrategyCollection::class.java)
    return DefaultCheckAllStrategiesForUpdaterResultUseCase(param1)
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
