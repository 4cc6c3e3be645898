/*
 * Toothpick factory that builds NoOpOpenMeasurementManager with its no-argument constructor. The
 * target scope is the scope that asks for it, and every annotation flag is false. The object is
 * therefore unscoped, and Toothpick creates a new instance for each request.
 */
package com.obnomex.feature.player.domain.openmeasurement

import toothpick.Factory
import toothpick.Scope

class NoOpOpenMeasurementManager__Factory : Factory<NoOpOpenMeasurementManager> {
  override fun createInstance(scope: Scope): NoOpOpenMeasurementManager = NoOpOpenMeasurementManager()

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
