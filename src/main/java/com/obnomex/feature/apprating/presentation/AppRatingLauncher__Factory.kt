/*
 * Builds AppRatingLauncher for Toothpick in the root scope. It resolves the use case and the
 * rating flow there and reports singleton and scope flags to match @Singleton.
 */
package com.obnomex.feature.apprating.presentation

import com.obnomex.feature.apprating.domain.usecase.CanShowAppRatingUseCase
import com.obnomex.plugin.apprating.presentation.AppRatingFlow
import toothpick.Factory
import toothpick.Scope

class AppRatingLauncher__Factory : Factory<AppRatingLauncher> {
  override fun getTargetScope(scope: Scope): Scope {
    // Creation is moved to the root scope, so one launcher serves every child scope, and its
    // dependencies must be bound at the root.
    return scope.getRootScope()
  }

  override fun createInstance(scope: Scope): AppRatingLauncher {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance<CanShowAppRatingUseCase>(CanShowAppRatingUseCase::class.java)
    val parentScope1 = targetScope
    val param2 = parentScope1.getInstance<AppRatingFlow>(AppRatingFlow::class.java)
    // The arguments follow constructor order: use case first, then flow.
    return AppRatingLauncher(param1,param2)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    // True here, together with hasScopeAnnotation, tells Toothpick to cache the first instance it
    // creates.
    return true
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
