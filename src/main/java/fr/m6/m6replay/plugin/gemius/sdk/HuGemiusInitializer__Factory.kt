/*
 * Toothpick factory for HuGemiusInitializer that pulls its four constructor arguments from the
 * given scope and declares no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import toothpick.Factory
import toothpick.Scope

class HuGemiusInitializer__Factory : Factory<HuGemiusInitializer> {

  override fun createInstance(scope: Scope): HuGemiusInitializer
      = HuGemiusInitializer(
    context = getTargetScope(scope).getInstance(android.content.Context::class.java) as android.content.Context,
    config = getTargetScope(scope).getInstance(GemiusConfig::class.java) as GemiusConfig,
    versionName = getTargetScope(scope).getInstance(kotlin.String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName") as kotlin.String,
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
