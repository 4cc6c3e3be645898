/*
 * Supplies NoOpNotificationCenterSolution to Toothpick. createInstance needs no dependencies and
 * calls the no-argument constructor, so the scope it is given is never queried. getTargetScope
 * hands back that scope unchanged, and every annotation flag reports false.
 */
package com.obnomex.notificationcenter.noop

import toothpick.Factory
import toothpick.Scope

public class NoOpNotificationCenterSolution__Factory : Factory<com.obnomex.notificationcenter.noop.NoOpNotificationCenterSolution> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): com.obnomex.notificationcenter.noop.NoOpNotificationCenterSolution {
    return com.obnomex.notificationcenter.noop.NoOpNotificationCenterSolution()
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
