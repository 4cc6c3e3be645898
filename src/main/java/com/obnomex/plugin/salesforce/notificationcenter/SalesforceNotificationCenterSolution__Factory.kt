/*
 * Builds a SalesforceNotificationCenterSolution for Toothpick from the UriLauncher and
 * StackTraceTaggingPlan in the requesting scope. Every flag is false, so nothing marks it as
 * singleton or scoped, and each injection may create a new instance that registers its own inbox
 * listener with the SDK.
 */
package com.obnomex.plugin.salesforce.notificationcenter

import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

public class SalesforceNotificationCenterSolution__Factory : Factory<SalesforceNotificationCenterSolution> {
  override fun createInstance(scope: Scope): SalesforceNotificationCenterSolution {
    val targetScope = getTargetScope(scope)
    return SalesforceNotificationCenterSolution(targetScope.getInstance(UriLauncher::class.java), targetScope.getInstance(StackTraceTaggingPlan::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope {
    // The factory uses the scope it is asked from, not the root scope.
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
