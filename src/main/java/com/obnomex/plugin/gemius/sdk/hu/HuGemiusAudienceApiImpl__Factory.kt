/*
 * Builds HuGemiusAudienceApiImpl for Toothpick by resolving its device consent supplier from the
 * scope it is given. Every annotation flag returns false, so each request makes a new unscoped
 * instance.
 */
package com.obnomex.plugin.gemius.sdk.hu

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class HuGemiusAudienceApiImpl__Factory : Factory<HuGemiusAudienceApiImpl> {

  override fun createInstance(scope: Scope): HuGemiusAudienceApiImpl {
    val param1 = getTargetScope(scope).getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    return HuGemiusAudienceApiImpl(param1)
  }

  /**
   * Returns the scope it is given, so the supplier comes from the scope where the injection was
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
