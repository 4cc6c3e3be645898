/*
 * Builds HuGemiusInitializer for Toothpick from four dependencies in the target scope, in the
 * constructor's parameter order. The version name is the only qualified binding. All annotation
 * flags return false, so each request makes a new instance.
 */
package com.obnomex.plugin.gemius.sdk.hu

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import toothpick.Factory
import toothpick.Scope

class HuGemiusInitializer__Factory : Factory<HuGemiusInitializer> {

  override fun createInstance(scope: Scope): HuGemiusInitializer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(GemiusConfig::class.java) as GemiusConfig
    // The version name is a plain String, so it is looked up under the qualifier annotation's
    // fully qualified name; an unnamed String binding would not be used here.
    val param3 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName") as String
    val param4 = targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    return HuGemiusInitializer(param1, param2, param3, param4)
  }

  /**
   * Returns the scope it is given, so all four lookups resolve where the injection was requested.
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
