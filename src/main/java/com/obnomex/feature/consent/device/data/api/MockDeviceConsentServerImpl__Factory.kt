/*
 * Toothpick factory that builds MockDeviceConsentServerImpl from the scope it is given. The lookup
 * key is the DeviceConsentUpdater class, since DeviceConsentConsumer is only an import alias for
 * it. All annotation flags return false and getTargetScope returns the given scope unchanged.
 */
package com.obnomex.feature.consent.device.data.api

import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import toothpick.Factory
import toothpick.Scope

public class MockDeviceConsentServerImpl__Factory : Factory<MockDeviceConsentServerImpl> {


  public override fun createInstance(scope: Scope): MockDeviceConsentServerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeviceConsentConsumer::class.java) as DeviceConsentConsumer
    return MockDeviceConsentServerImpl(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
