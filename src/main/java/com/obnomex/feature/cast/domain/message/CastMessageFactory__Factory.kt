/*
 * Toothpick factory that builds CastMessageFactory for injection. createInstance resolves the
 * scope through getTargetScope, pulls each constructor dependency from it in constructor order,
 * and then calls the constructor. The flag methods tell Toothpick that the class carries no scope,
 * singleton or releasable annotation.
 */
package com.obnomex.feature.cast.domain.message

import android.content.Context

import form.navigation.FormStateSource as TcStringSupplier

import fr.m6.m6replay.feature.track.preferred.TrackPreferences

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import navigation.NavigationContextSupplier

import toothpick.Factory
import toothpick.Scope

import account2.AccountRepository as GigyaManager

public class CastMessageFactory__Factory : Factory<com.obnomex.feature.cast.domain.message.CastMessageFactory> {
  public override fun createInstance(scope: Scope): com.obnomex.feature.cast.domain.message.CastMessageFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(GigyaManager::class.java)
    val param3 = targetScope.getInstance(DeviceConsentSupplier::class.java)
    val param4 = targetScope.getInstance(TrackPreferences::class.java)
    val param5 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param6 = targetScope.getInstance(TcStringSupplier::class.java)
    // Both String parameters share a type, so the annotation's qualified name selects the version
    // name here and the platform code on the next line. Swapping them would pass the wrong string
    // to the constructor.
    val param7 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName")
    val param8 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
    return CastMessageFactory(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  /**
   * Resolves from the caller's scope unchanged, because no scope annotation binds the class
   * elsewhere.
   */
  public override fun getTargetScope(scope: Scope): Scope {
            return scope;
        }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
