package com.obnomex.component.geoloc.api

import config.Config

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

@Suppress("unused", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "PrivatePropertyName", "ClassName")
/**
 * Factory for [GeolocationServer].
 */
class GeolocationServer__Factory : Factory<GeolocationServer> {

  override fun hasScopeAnnotation(): Boolean =  true

  override fun hasSingletonAnnotation(): Boolean =  true

  override fun hasProvidesSingletonAnnotation(): Boolean =  false

  override fun hasProvidesReleasableAnnotation(): Boolean =  false

  override fun hasReleasableAnnotation(): Boolean =  false

  /**
   * As a singleton it is created in the root scope and shared by all child scopes.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  /**
   * Creates a new instance of type [GeolocationServer].
   *
   * This factory uses the following injectable constructor:
   *
   *     [GeolocationServer]([OkHttpClient], [Config])
   *
   * @param scope the scope that is used to retrieve dependencies.
   * @return a new instance built with the factory creation scheme.
   */
  override fun createInstance(scope: Scope): GeolocationServer {
    // Dependencies are resolved from the root scope, where this singleton lives.
    val scope_ = getTargetScope(scope)
    // The name must be the qualifier's full class name to match the @BootstrapOkHttpClient
    // binding. Without it, the unqualified OkHttpClient binding would be requested.
    val param1: OkHttpClient = scope_.getInstance(OkHttpClient::class.java, "fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient")
    val param2: Config = scope_.getInstance(Config::class.java)
     return GeolocationServer(param1, param2)
   }

}
