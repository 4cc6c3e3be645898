/*
 * Toothpick factory for NotifyUpdateAvailableUseCase. It resolves the tagging plan from the given
 * scope and passes it to the constructor. Every has...Annotation method returns false.
 */
package com.obnomex.feature.updater

import monitoring.UpdaterTaggingPlan
import toothpick.Factory
import toothpick.Scope

class NotifyUpdateAvailableUseCase__Factory : Factory<NotifyUpdateAvailableUseCase> {

  override fun createInstance(scope: Scope): NotifyUpdateAvailableUseCase {
    // The lookup uses the requesting scope itself.
    val param1 = getTargetScope(scope).getInstance(UpdaterTaggingPlan::class.java)
    return NotifyUpdateAvailableUseCase(param1)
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
