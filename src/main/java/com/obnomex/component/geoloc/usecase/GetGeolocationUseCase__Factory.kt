package com.obnomex.component.geoloc.usecase

import com.obnomex.component.geoloc.GeolocationTaggingPlan
import com.obnomex.component.geoloc.api.GeolocationCache
import com.obnomex.component.geoloc.api.GeolocationServer

import toothpick.Factory
import toothpick.Scope

@Suppress("unused", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "PrivatePropertyName", "ClassName")
/**
 * Factory for [GetGeolocationUseCase].
 */
class GetGeolocationUseCase__Factory : Factory<GetGeolocationUseCase> {

  override fun hasScopeAnnotation(): Boolean =  false

  override fun hasSingletonAnnotation(): Boolean =  false

  override fun hasProvidesSingletonAnnotation(): Boolean =  false

  override fun hasProvidesReleasableAnnotation(): Boolean =  false

  override fun hasReleasableAnnotation(): Boolean =  false

  /**
   * Unscoped: dependencies are looked up in the caller's scope, and each injection builds a new
   * use case.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Creates a new instance of type [GetGeolocationUseCase].
   *
   * This factory uses the following injectable constructor:
   *
   *     [GetGeolocationUseCase]([GeolocationServer], [GeolocationCache], [GeolocationTaggingPlan], [SetTimeZonesUseCase])
   *
   * @param scope the scope that is used to retrieve dependencies.
   * @return a new instance built with the factory creation scheme.
   */
  override fun createInstance(scope: Scope): GetGeolocationUseCase {
    val scope_ = getTargetScope(scope)
    // Lookups follow the constructor's parameter order. GeolocationServer and GeolocationCache
    // resolve to their root-scope singletons.
    val param1: GeolocationServer = scope_.getInstance(GeolocationServer::class.java)
    val param2: GeolocationCache = scope_.getInstance(GeolocationCache::class.java)
    val param3: GeolocationTaggingPlan = scope_.getInstance(GeolocationTaggingPlan::class.java)
    // SetTimeZonesUseCase is unscoped, so this use case gets its own instance.
    val param4: SetTimeZonesUseCase = scope_.getInstance(SetTimeZonesUseCase::class.java)
     // The argument order must match GetGeolocationUseCase's constructor.
     return GetGeolocationUseCase(param1, param2, param3, param4)
   }

}
