/*
 * Fills the six injected fields of LegacySplashFragment from the given Toothpick scope, one
 * getInstance lookup per field type.
 */
package fr.m6.m6replay.fragment

import app.policy.TimeGate
import app.ui2.Indexed
import fr.m6.m6replay.manager.RatingManager
import account2.AccountRepository
import resetpasswordview.LayoutViewFactory
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

@Suppress("unchecked_cast")
class LegacySplashFragment__MemberInjector : MemberInjector<LegacySplashFragment> {
  override fun inject(target: LegacySplashFragment, scope: Scope) {
    target.splashPresenter = scope.getInstance(LayoutViewFactory::class.java) as LayoutViewFactory
    target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
    target.gigyaManager = scope.getInstance(AccountRepository::class.java) as AccountRepository
    target.ratingManager = scope.getInstance(RatingManager::class.java) as RatingManager
    target.coldStartHandler = scope.getInstance(Indexed::class.java) as Indexed
    // The TimeGate is looked up under the name of the InterstitialAdLimiter qualifier, so the
    // field receives that named binding rather than an unqualified TimeGate.
    target.adLimiter = scope.getInstance(TimeGate::class.java, "fr.m6.m6replay.manager.InterstitialAdLimiter") as TimeGate
  }
}
