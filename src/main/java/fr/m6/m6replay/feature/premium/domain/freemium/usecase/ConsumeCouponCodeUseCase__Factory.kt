/*
 * Creates ConsumeCouponCodeUseCase instances for Toothpick. createInstance first calls
 * getTargetScope, which returns the scope unchanged, then passes the CouponServer and DeviceConfig
 * found there to the constructor in that order.
 */
package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.policy.DeviceConfig
import fr.m6.m6replay.feature.premium.data.freemium.api.CouponServer
import toothpick.Factory
import toothpick.Scope

class ConsumeCouponCodeUseCase__Factory : Factory<ConsumeCouponCodeUseCase> {
  override fun createInstance(scope: Scope): ConsumeCouponCodeUseCase {
    val targetScope = getTargetScope(scope)
    return ConsumeCouponCodeUseCase(targetScope.getInstance(CouponServer::class.java),
        targetScope.getInstance(DeviceConfig::class.java))
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every flag is false, so Toothpick is told the class has no scope, singleton or releasable
   * annotation.
   */
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
