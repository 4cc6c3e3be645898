/*
 * Sets the GigyaManager and Config fields on a LoginFragment, each looked up by its class in the
 * Toothpick scope passed to inject.
 */
package fr.m6.m6replay.fragment.account

import config.Config
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class LoginFragment__MemberInjector : MemberInjector<LoginFragment> {
  override fun inject(target: LoginFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    target.mConfig = scope.getInstance(Config::class.java)
  }
}
