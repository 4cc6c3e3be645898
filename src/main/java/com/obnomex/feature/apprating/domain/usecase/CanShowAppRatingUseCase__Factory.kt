/*
 * Builds CanShowAppRatingUseCase for Toothpick. It asks one target scope for the five constructor
 * dependencies and passes them in order. Every annotation flag returns false.
 */
package com.obnomex.feature.apprating.domain.usecase

import config.Config
import app.timing.ClockRepository
import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import app.ui2.Indexed as PreferencesColdStartHandler
import toothpick.Factory
import toothpick.Scope

class CanShowAppRatingUseCase__Factory : Factory<CanShowAppRatingUseCase> {
  override fun createInstance(scope: Scope): CanShowAppRatingUseCase {
    // Each parentScope variable points at this same target scope, so all five dependencies must be
    // resolvable from the requesting scope or its parents.
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance<AppRatingPreferencesHelper>(AppRatingPreferencesHelper::class.java)
    val parentScope1 = targetScope
    val param2 = parentScope1.getInstance<ClockRepository>(ClockRepository::class.java)
    val parentScope2 = targetScope
    val param3 = parentScope2.getInstance<Config>(Config::class.java)
    val parentScope3 = targetScope
    val param4 = parentScope3.getInstance<PreferencesColdStartHandler>(PreferencesColdStartHandler::class.java)
    val parentScope4 = targetScope
    val param5 = parentScope4.getInstance<AppRatingTaggingPlan>(AppRatingTaggingPlan::class.java)
    // Arguments are positional and follow the constructor's declaration order. Reordering or
    // adding constructor parameters needs the same change here.
    return CanShowAppRatingUseCase(param1,param2,param3,param4,param5)
  }

  /**
   * This keeps the requesting scope instead of moving to the root scope, unlike
   * AppRatingLauncher__Factory.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returning false here means Toothpick does not reuse a created instance.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
