/*
 * Toothpick member injector that sets an AccountFragment's uriLauncher to the UriLauncher instance
 * resolved from the passed scope.
 */
package fr.m6.m6replay.feature.account.fragment

import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__MemberInjector : MemberInjector<AccountFragment> {
  override fun inject(target: AccountFragment, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
  }
}
