package com.obnomex.feature.notificationcenter.mobile.presentation

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for the binder. All annotation checks return false, so each request builds a
 * new instance.
 */
@Suppress("ClassName", "RedundantVisibilityModifier")
public class NotificationCenterItemTemplateBinder__Factory : Factory<com.obnomex.feature.notificationcenter.mobile.presentation.NotificationCenterItemTemplateBinder> {
  public override fun createInstance(scope: Scope): NotificationCenterItemTemplateBinder =
      NotificationCenterItemTemplateBinder()

  /**
   * The binder is resolved in the caller's own scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
