/*
 * Sets five MainActivity fields from the given scope, each by looking up its declared type and
 * casting: an authentication state source, a subscription predicate use case, a URI factory, an
 * account repository and a consent handler.
 */
package fr.m6.m6replay.activity

import account2.AccountRepository
import app.auth3.AuthenticationStateSource
import app.consent3.ConsentHandler
import app.deeplink.UriFactory
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsByPredicateUseCase
import toothpick.MemberInjector
import toothpick.Scope

class MainActivity__MemberInjector() : MemberInjector<MainActivity> {
  override fun inject(target: MainActivity, scope: Scope) {
    // Each lookup is independent of the others, so the order of these assignments does not matter
    // within this method.
    target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java) as AuthenticationStateSource
    target.mHasUserSubscriptionByPredicateUseCase = scope.getInstance(HasUserSubscriptionsByPredicateUseCase::class.java) as HasUserSubscriptionsByPredicateUseCase
    target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java) as UriFactory
    target.mGigyaManager = scope.getInstance(AccountRepository::class.java) as AccountRepository
    target.mDeviceConsentFlow = scope.getInstance(ConsentHandler::class.java) as ConsentHandler
  }
}
