/*
 * Fills the two dependency fields of an AccountFragment by asking the given Toothpick scope for
 * one instance of each type, GigyaManager and AccountQualifier.
 */
package fr.m6.m6replay.fragment.account

import account.AccountQualifier
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__MemberInjector : MemberInjector<AccountFragment> {
  override fun inject(target: AccountFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    target.mIsAccountQualifiedUseCase = scope.getInstance(AccountQualifier::class.java)
  }
}
