/*
 * Sets the one dependency of a ResetPasswordFragment, its GigyaManager, from the Toothpick scope
 * given to inject.
 */
package fr.m6.m6replay.fragment.account

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class ResetPasswordFragment__MemberInjector : MemberInjector<ResetPasswordFragment> {
  override fun inject(target: ResetPasswordFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
  }
}
