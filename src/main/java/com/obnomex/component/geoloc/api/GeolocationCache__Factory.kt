package com.obnomex.component.geoloc.api

import toothpick.Factory
import toothpick.Scope

@Suppress("unused", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "PrivatePropertyName", "ClassName")
/**
 * Factory for [GeolocationCache].
 */
class GeolocationCache__Factory : Factory<GeolocationCache> {

  override fun hasScopeAnnotation(): Boolean =  true

  override fun hasSingletonAnnotation(): Boolean =  true

  override fun hasProvidesSingletonAnnotation(): Boolean =  false

  override fun hasProvidesReleasableAnnotation(): Boolean =  false

  override fun hasReleasableAnnotation(): Boolean =  false

  /**
   * Singletons live in the root scope, so every child scope gets the same instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  /**
   * Creates a new instance of type [GeolocationCache].
   *
   * This factory uses the following injectable constructor:
   *
   *     [GeolocationCache]()
   *
   * @param scope the scope that is used to retrieve dependencies.
   * @return a new instance built with the factory creation scheme.
   */
  override fun createInstance(scope: Scope): GeolocationCache {

     // It has no dependencies, so the scope is never queried.
     return GeolocationCache()
   }

}
