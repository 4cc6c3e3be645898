/*
 * Fills the two injected fields of BaseSplashFragment, a UriLauncher and a PlayServicesChecker, by
 * looking each one up in the given Toothpick scope when Toothpick.inject runs.
 */
package fr.m6.m6replay.feature.splash.presentation

import app.policy.PlayServicesChecker
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

public class BaseSplashFragment__MemberInjector : MemberInjector<BaseSplashFragment> {
  public override fun inject(target: BaseSplashFragment, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
    target.googleApiAvailabilityManager = scope.getInstance(PlayServicesChecker::class.java)
  }
}
