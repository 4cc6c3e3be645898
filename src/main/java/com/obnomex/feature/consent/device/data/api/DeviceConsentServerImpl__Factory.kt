/*
 * Toothpick factory that builds DeviceConsentServerImpl by looking up its four constructor
 * arguments in the given scope, in constructor order. Every has*Annotation method returns false,
 * and getTargetScope returns the scope it is given, so all lookups use the caller's scope.
 */
package com.obnomex.feature.consent.device.data.api

import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import consenturl.ConsentUrlProvider
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

public class DeviceConsentServerImpl__Factory : Factory<DeviceConsentServerImpl> {


  public override fun createInstance(scope: Scope): DeviceConsentServerImpl {
    val targetScope = getTargetScope(scope)
    // The platform code is a plain String, so it is fetched by a name equal to the qualifier
    // annotation's full class name.
    val param1 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as
        String
    val param2 = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param3 = targetScope.getInstance(ConsentUrlProvider::class.java) as ConsentUrlProvider
    val param4 = targetScope.getInstance(ConsentPayloadFactory::class.java) as ConsentPayloadFactory
    return DeviceConsentServerImpl(param1, param2, param3, param4)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
