/*
 * Builds SplashViewModel for Toothpick by resolving its eight constructor dependencies from the
 * given scope and passing them positionally in constructor order. getTargetScope returns the given
 * scope unchanged, and every annotation flag is false, so no scope, singleton or releasable
 * annotation is declared.
 */
package com.obnomex.feature.splash.presentation

import com.obnomex.component.ad.limiter.AdLimiter
import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.LoadSplashTasksUseCase
import monitoring.UpdaterTaggingPlan
import fr.m6.m6replay.manager.AppManager
import app.timing.TimestampSource as ElapsedRealtime
import toothpick.Factory
import toothpick.Scope

class SplashViewModel__Factory : Factory<SplashViewModel> {

    override fun createInstance(scope: Scope): SplashViewModel {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(AppManager::class.java)
      // The AdLimiter is looked up under the qualifier's class name, matching the
      // withName(InterstitialAdLimiter) binding in SplashModule, which provides a single limiter.
      // An unnamed AdLimiter binding is not used here.
      val param2 = targetScope.getInstance(AdLimiter::class.java, "com.obnomex.component.ad.limiter.InterstitialAdLimiter")
      val param3 = targetScope.getInstance(LoadSplashTasksUseCase::class.java)
      // Resolved under the class behind the imported alias, PlayServicesChecker.
      val param4 = targetScope.getInstance(GoogleApiAvailabilityManager::class.java)
      val param5 = targetScope.getInstance(SplashResourceManager::class.java)
      val param6 = targetScope.getInstance(UpdaterTaggingPlan::class.java)
      val param7 = targetScope.getInstance(ElapsedRealtime::class.java)
      val param8 = targetScope.getInstance(StartupTaggingPlan::class.java)
      return SplashViewModel(param1, param2, param3, param4, param5, param6, param7, param8)
   }

    override fun getTargetScope(scope: Scope) = scope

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
