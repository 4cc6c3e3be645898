package fr.m6.m6replay.feature.account.fragment

import com.obnomex.component.urilauncher.UriLauncher
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__MemberInjector : MemberInjector<AccountFragment> {
  override fun inject(target: AccountFragment, scope: Scope) {
    // Requires the given scope to hold a UriLauncher binding; this is the fragment's only injected
    // member.
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
  }
}
