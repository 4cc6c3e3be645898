/*
 * Toothpick factory that builds HuGemiusAudienceApiImpl by fetching its DeviceConsentSupplier from
 * the scope it is given; it reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class HuGemiusAudienceApiImpl__Factory : Factory<HuGemiusAudienceApiImpl> {

  override fun createInstance(scope: Scope): HuGemiusAudienceApiImpl
      = HuGemiusAudienceApiImpl(
    deviceConsentSupplier = getTargetScope(scope).getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
  )

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
