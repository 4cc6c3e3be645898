package com.obnomex.feature.notificationcenter.presentation

import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class NotificationCenterBadgeViewModel__Factory : Factory<com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel> {
  public override
      /**
       * A NotificationCenterSolution binding must exist in the scope, or creation fails.
       */
      fun createInstance(scope: Scope): NotificationCenterBadgeViewModel =
      NotificationCenterBadgeViewModel(
        getTargetScope(scope).getInstance(NotificationCenterSolution::class.java) as NotificationCenterSolution
      )

  /**
   * Dependencies resolve from the requesting scope itself.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so every request yields a new view model rather than a shared one.
   */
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
