/*
 * Toothpick factory that creates a new GetAppsflyerConfigUseCase for each request. It pulls all
 * six constructor arguments from the scope it is given and passes them in declaration order.
 * Because of the import aliases, two of the lookups are keyed by the aliased types
 * AdvertisingIdReader and Indexed, so those are the bindings the scope must provide.
 */
package com.obnomex.plugin.appsflyer

import advertising.AdvertisingIdReader as AdvertisingIdSupplier
import android.content.Context
import app.ui2.Indexed as ColdStartCountSupplier
import jwt.JwtSupplier
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope
import useragent.UserAgentProvider

internal class GetAppsflyerConfigUseCase__Factory : Factory<GetAppsflyerConfigUseCase> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): GetAppsflyerConfigUseCase {
    val targetScope = getTargetScope(scope)
    return let {
      // These six lookups must stay in the same order as the constructor's parameters, since the
      // arguments are passed by position; any missing binding makes getInstance fail before
      // construction.
      val param0 = targetScope.getInstance(Context::class.java) as Context
      val param1 = targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
      val param2 = targetScope.getInstance(ColdStartCountSupplier::class.java) as ColdStartCountSupplier
      val param3 = targetScope.getInstance(AdvertisingIdSupplier::class.java) as AdvertisingIdSupplier
      val param4 = targetScope.getInstance(JwtSupplier::class.java) as JwtSupplier
      val param5 = targetScope.getInstance(UserAgentProvider::class.java) as UserAgentProvider
      GetAppsflyerConfigUseCase(param0, param1, param2, param3, param4, param5)
    }
  }

  /**
   * With all flags false, each injection gets its own use case and its own unbuilt lazy configs.
   */
  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
