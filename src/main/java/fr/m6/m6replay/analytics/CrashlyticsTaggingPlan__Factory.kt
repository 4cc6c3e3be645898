/*
 * A Toothpick factory for CrashlyticsTaggingPlan, which has no dependencies, so createInstance
 * ignores the scope and calls the no-argument constructor.
 */
package fr.m6.m6replay.analytics

import toothpick.Factory
import toothpick.Scope

class CrashlyticsTaggingPlan__Factory() : Factory<CrashlyticsTaggingPlan> {

  /**
   * All annotation flags are false, so it declares no scope or singleton.
   */
  override fun hasScopeAnnotation(): Boolean  = false

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean  = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

  override fun getTargetScope(scope: Scope): Scope  = scope

  override fun createInstance(scope: Scope): CrashlyticsTaggingPlan  {
    val crashlyticsTaggingPlan = CrashlyticsTaggingPlan()
    return crashlyticsTaggingPlan
  }
}
