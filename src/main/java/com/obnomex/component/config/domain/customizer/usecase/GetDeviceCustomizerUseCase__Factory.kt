/*
 * Creates a GetDeviceCustomizerUseCase for the Toothpick injector from the scope it is given,
 * which getTargetScope returns unchanged, and every annotation flag answers false.
 */
package com.obnomex.component.config.domain.customizer.usecase

import com.obnomex.component.config.domain.usecase.GetConfigVersionUseCase

import toothpick.Factory
import toothpick.Scope

class GetDeviceCustomizerUseCase__Factory : Factory<GetDeviceCustomizerUseCase> {
  override fun createInstance(scope: Scope): GetDeviceCustomizerUseCase {
    val targetScope = getTargetScope(scope)
    // The arguments follow constructor order, with the customizer use case first, and the !! on
    // each lookup throws a NullPointerException if the scope yields null.
    return GetDeviceCustomizerUseCase(
          targetScope.getInstance(GetCustomizerUseCase::class.java)!!,
          targetScope.getInstance(GetConfigVersionUseCase::class.java)!!
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
