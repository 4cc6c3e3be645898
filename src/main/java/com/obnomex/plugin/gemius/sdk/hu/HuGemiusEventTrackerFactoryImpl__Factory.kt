/*
 * Builds HuGemiusEventTrackerFactoryImpl for Toothpick. It resolves a Context and a GemiusConfig
 * from one target scope and passes them in the constructor's parameter order. Every annotation
 * flag returns false, so nothing is cached as a singleton.
 */
package com.obnomex.plugin.gemius.sdk.hu

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import toothpick.Factory
import toothpick.Scope

class HuGemiusEventTrackerFactoryImpl__Factory : Factory<HuGemiusEventTrackerFactoryImpl> {

  override fun createInstance(scope: Scope): HuGemiusEventTrackerFactoryImpl {
    // Fetches the target scope once and reuses it for both lookups, so both dependencies come from
    // the same scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(GemiusConfig::class.java) as GemiusConfig
    return HuGemiusEventTrackerFactoryImpl(param1, param2)
  }

  /**
   * Returns the scope it is given unchanged.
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
