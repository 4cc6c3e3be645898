/*
 * Toothpick factory for CustomizerRemoteDataSource: it pulls an OkHttpClient, a Config and two
 * named Strings from the root scope, and its flags mark the instance as a root-scoped singleton.
 */
package com.obnomex.component.config.data.customizer

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

import config.Config

public class CustomizerRemoteDataSource__Factory : Factory<CustomizerRemoteDataSource> {
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): CustomizerRemoteDataSource {
    val targetScope = getTargetScope(scope)
    val param1: OkHttpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    // The constructor casts this to ConfigImpl, so the root scope's Config binding must produce
    // that class.
    val param2: Config = targetScope.getInstance(Config::class.java) as Config
    // Both named Strings are keyed by their qualifier's fully qualified name and are passed in
    // constructor order, platform code first and then launch name.
    val param3: String = targetScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.PlatformCode") as String
    val param4: String = targetScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.ApplaunchName") as String

    return CustomizerRemoteDataSource(param1, param2, param3, param4)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}
