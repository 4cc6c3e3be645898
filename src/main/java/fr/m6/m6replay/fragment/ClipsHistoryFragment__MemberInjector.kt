/*
 * Sets ClipsHistoryFragment's authentication-state source and URI factory fields from the
 * instances bound in the given Toothpick scope.
 */
package fr.m6.m6replay.fragment

import app.auth3.AuthenticationStateSource
import app.deeplink.UriFactory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast")
class ClipsHistoryFragment__MemberInjector : MemberInjector<ClipsHistoryFragment> {
  override fun inject(target: ClipsHistoryFragment, scope: Scope) {
    target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java) as AuthenticationStateSource
    target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java) as UriFactory
  }
}
