package com.obnomex.component.geoloc.usecase

import com.obnomex.component.geoloc.api.GeolocationCache

import toothpick.Factory
import toothpick.Scope

@Suppress("unused", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "PrivatePropertyName", "ClassName")
/**
 * Factory for [CheckGeolocationChangesUseCase].
 */
class CheckGeolocationChangesUseCase__Factory : Factory<CheckGeolocationChangesUseCase> {

  /**
   * Unscoped, so getTargetScope returns the caller's scope unchanged and a new instance is built
   * per request.
   */
  override fun hasScopeAnnotation(): Boolean =  false

  override fun hasSingletonAnnotation(): Boolean =  false

  override fun hasProvidesSingletonAnnotation(): Boolean =  false

  override fun hasProvidesReleasableAnnotation(): Boolean =  false

  override fun hasReleasableAnnotation(): Boolean =  false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Creates a new instance of type [CheckGeolocationChangesUseCase].
   *
   * This factory uses the following injectable constructor:
   *
   *     [CheckGeolocationChangesUseCase]([GeolocationCache])
   *
   * @param scope the scope that is used to retrieve dependencies.
   * @return a new instance built with the factory creation scheme.
   */
  override fun createInstance(scope: Scope): CheckGeolocationChangesUseCase {
    val scope_ = getTargetScope(scope)
    // GeolocationCache is bound to the root scope, so a child scope still receives the shared
    // instance.
    val param1: GeolocationCache = scope_.getInstance(GeolocationCache::class.java)
     return CheckGeolocationChangesUseCase(param1)
   }

}
