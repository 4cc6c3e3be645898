/*
 * Builds a GetProfileCustomizerUseCase for the Toothpick injector using the caller's scope, which
 * getTargetScope returns as is, and every annotation query here returns false.
 */
package com.obnomex.component.config.domain.customizer.usecase

import com.obnomex.component.config.domain.usecase.GetConfigVersionUseCase

import toothpick.Factory
import toothpick.Scope

class GetProfileCustomizerUseCase__Factory : Factory<GetProfileCustomizerUseCase> {
  override fun createInstance(scope: Scope): GetProfileCustomizerUseCase {
    val targetScope = getTargetScope(scope)
    // Both dependencies are resolved in constructor order, and the !! makes creation fail with a
    // NullPointerException when the scope returns null for either of them.
    return GetProfileCustomizerUseCase(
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
