package com.obnomex.feature.notificationcenter.presentation

import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class NotificationCenterViewModel__Factory : Factory<com.obnomex.feature.notificationcenter.presentation.NotificationCenterViewModel> {
  public override
      fun createInstance(scope: Scope): NotificationCenterViewModel {
    // The target scope is resolved once and reused for all three dependencies.
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor order. Each type needs a binding in the scope, or
    // creation fails.
    return NotificationCenterViewModel(
      targetScope.getInstance(NotificationCenterResourceProvider::class.java) as NotificationCenterResourceProvider,
      targetScope.getInstance(NotificationCenterSolution::class.java) as NotificationCenterSolution,
      targetScope.getInstance(NotificationCenterTaggingPlan::class.java) as NotificationCenterTaggingPlan
    )
  }

  /**
   * The scope is returned unchanged because the view model carries no scope annotation.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so a new view model is created on every request.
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
