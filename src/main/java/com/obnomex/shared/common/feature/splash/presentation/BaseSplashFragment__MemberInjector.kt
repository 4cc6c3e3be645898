/*
 * Toothpick member injector that fills BaseSplashFragment's three @Inject fields by looking each
 * type up in the given scope and casting the result; Toothpick.inject in onCreate relies on it.
 */
package com.obnomex.shared.common.feature.splash.presentation

import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.updater.NotifyUpdateAvailableUseCase
import toothpick.MemberInjector
import toothpick.Scope

class BaseSplashFragment__MemberInjector : MemberInjector<BaseSplashFragment> {
  override fun inject(target: BaseSplashFragment, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
     as UriLauncher
    target.googleApiAvailabilityManager = scope.getInstance(
        GoogleApiAvailabilityManager::class.java) as GoogleApiAvailabilityManager
    target.notifyUpdateAvailable = scope.getInstance(NotifyUpdateAvailableUseCase::class.java)
     as NotifyUpdateAvailableUseCase
  }
}
