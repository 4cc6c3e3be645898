/*
 * Toothpick factory for SalesforcePushNotificationOpenedDelegate: createInstance looks up a
 * Context and a PushNotificationTaggingPlan in the scope passed in, in constructor order, and
 * builds a new delegate from them. No singleton, releasable or scope annotation is reported, as
 * every flag returns false.
 */
package com.obnomex.plugin.salesforce.push

import toothpick.Factory
import toothpick.Scope

class SalesforcePushNotificationOpenedDelegate__Factory : Factory<com.obnomex.plugin.salesforce.push.SalesforcePushNotificationOpenedDelegate> {
  /**
   * The target scope is the caller's scope itself, so both lookups resolve there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.obnomex.plugin.salesforce.push.SalesforcePushNotificationOpenedDelegate {
    val ti = getTargetScope(scope)
    val p0 = ti.getInstance(android.content.Context::class.java)
    val p1 = ti.getInstance(com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan::class.java)
    return com.obnomex.plugin.salesforce.push.SalesforcePushNotificationOpenedDelegate(p0, p1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
