/*
 * Lets Toothpick create SalesforceNotificationCenterTaggingPlan, which takes no dependencies, so
 * the scope is never consulted. With every flag false, each injection may produce a fresh instance
 * in the requesting scope.
 */
package com.obnomex.plugin.salesforce.notificationcenter.analytics

import toothpick.Factory
import toothpick.Scope

public class SalesforceNotificationCenterTaggingPlan__Factory : Factory<SalesforceNotificationCenterTaggingPlan> {
  override fun createInstance(scope: Scope): SalesforceNotificationCenterTaggingPlan =
      SalesforceNotificationCenterTaggingPlan()

  public override fun getTargetScope(scope: Scope): Scope {
    // Returns the caller's scope unchanged.
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
