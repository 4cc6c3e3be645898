package com.obnomex.component.geoloc.usecase

import fr.m6.m6replay.feature.time.api.TimeRepository

import toothpick.Factory
import toothpick.Scope

@Suppress("unused", "NestedLambdaShadowedImplicitParameter", "LocalVariableName", "PrivatePropertyName", "ClassName")
/**
 * Factory for [SetTimeZonesUseCase].
 */
class SetTimeZonesUseCase__Factory : Factory<SetTimeZonesUseCase> {

  override fun hasScopeAnnotation(): Boolean =  false

  override fun hasSingletonAnnotation(): Boolean =  false

  override fun hasProvidesSingletonAnnotation(): Boolean =  false

  override fun hasProvidesReleasableAnnotation(): Boolean =  false

  override fun hasReleasableAnnotation(): Boolean =  false

  /**
   * Unscoped: the caller's scope is used as is, and each injection creates a new instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Creates a new instance of type [SetTimeZonesUseCase].
   *
   * This factory uses the following injectable constructor:
   *
   *     [SetTimeZonesUseCase]([TimeRepository])
   *
   * @param scope the scope that is used to retrieve dependencies.
   * @return a new instance built with the factory creation scheme.
   */
  override fun createInstance(scope: Scope): SetTimeZonesUseCase {
    val scope_ = getTargetScope(scope)
    // TimeRepository must be bound in this scope or one of its parents, or the lookup fails.
    val param1: TimeRepository = scope_.getInstance(TimeRepository::class.java)
     return SetTimeZonesUseCase(param1)
   }

}
