/*
 * Toothpick factory that builds the referrer use case from the Context found through the asking
 * scope; it reports no scope or singleton annotation, so every request creates a new use case.
 */
package com.obnomex.feature.splash.domain.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetInstallReferrerUrlUseCase__Factory : Factory<GetInstallReferrerUrlUseCase> {
  override fun createInstance(scope: Scope): GetInstallReferrerUrlUseCase {
    // getTargetScope returns the asking scope, so Context must be bound there or in one of its
    // parents.
    val context: Context = getTargetScope(scope).getInstance(Context::class.java)
    return GetInstallReferrerUrlUseCase(context)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
