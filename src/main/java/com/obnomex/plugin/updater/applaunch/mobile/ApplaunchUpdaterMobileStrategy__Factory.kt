/*
 * Toothpick factory that builds the app-launch mobile strategy by resolving its resource provider
 * and use case from the given scope. All annotation flags report false, so the factory declares no
 * scope, singleton or releasable behaviour of its own.
 */
package com.obnomex.plugin.updater.applaunch.mobile

import com.obnomex.plugin.updater.applaunch.ApplaunchUpdaterResourceProvider
import com.obnomex.plugin.updater.applaunch.GetApplaunchUpdateAvailabilityUseCase

import toothpick.Factory
import toothpick.Scope

class ApplaunchUpdaterMobileStrategy__Factory : Factory<ApplaunchUpdaterMobileStrategy> {

  override fun createInstance(scope: Scope): ApplaunchUpdaterMobileStrategy {
    // The target scope is the incoming scope, so both dependencies resolve from whichever scope
    // asks for the strategy.
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(ApplaunchUpdaterResourceProvider::class.java)
    val param2 = scope.getInstance(GetApplaunchUpdateAvailabilityUseCase::class.java)
    // Named arguments tie each resolved instance to its constructor parameter.
    return ApplaunchUpdaterMobileStrategy(
			resourceProvider = param1,
			getApplaunchUpdateReason = param2
		)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
