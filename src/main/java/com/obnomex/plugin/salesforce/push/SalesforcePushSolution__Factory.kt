/*
 * Toothpick factory for SalesforcePushSolution: createInstance resolves all eight constructor
 * dependencies from the scope passed in, p0 to p7 in constructor order, and then calls the
 * constructor. That constructor's init block deletes and creates notification channels, registers
 * a local receiver and configures the Marketing Cloud SDK, so every createInstance call repeats
 * that setup. Every annotation flag returns false, so this factory gives no singleton or scope
 * marking.
 */
package com.obnomex.plugin.salesforce.push

import toothpick.Factory
import toothpick.Scope

class SalesforcePushSolution__Factory : Factory<com.obnomex.plugin.salesforce.push.SalesforcePushSolution> {
  /**
   * Lookups use the caller's scope unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.obnomex.plugin.salesforce.push.SalesforcePushSolution {
    val ti = getTargetScope(scope)
    val p0 = ti.getInstance(android.content.Context::class.java)
    val p1 = ti.getInstance(com.obnomex.plugin.salesforce.push.SalesforceContactKeyRetriever::class.java)
    val p2 = ti.getInstance(com.obnomex.shared.common.user.UserConnectionChangeUseCase::class.java)
    val p3 = ti.getInstance(network.ConnectivityChecker::class.java)
    val p4 = ti.getInstance(repository.LocalExplicitDeviceConsentRepository::class.java)
    val p5 = ti.getInstance(com.obnomex.plugin.salesforce.push.SalesforcePushNotificationOpenedDelegate::class.java)
    val p6 = ti.getInstance(com.obnomex.feature.pushnotification.domain.PushStateManager::class.java)
    val p7 = ti.getInstance(com.obnomex.feature.consent.device.manager.DeviceConsentSupplier::class.java)
    return com.obnomex.plugin.salesforce.push.SalesforcePushSolution(p0, p1, p2, p3, p4, p5, p6, p7)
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
