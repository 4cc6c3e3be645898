/*
 * Builds OnProfileChangeUseCase for the toothpick injector by resolving its single dependency, an
 * Android Context, from the scope it is given.
 */
package com.obnomex.shared.mobile.feature.profiles.domaine.usecase

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class OnProfileChangeUseCase__Factory : Factory<OnProfileChangeUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): OnProfileChangeUseCase {
    val targetScope = getTargetScope(scope)
    // The Context is looked up by type alone, with no qualifier name. The cast throws if that
    // binding yields any other type.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    return OnProfileChangeUseCase(
                param1
            )
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
