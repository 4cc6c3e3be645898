/*
 * Sets the one injectable field of a SettingsChangePasswordFragment by looking it up in the scope
 * under account2.AccountRepository, the class behind the imported alias.
 */
package fr.m6.m6replay.fragment.settings

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsChangePasswordFragment__MemberInjector : MemberInjector<SettingsChangePasswordFragment> {
  public override fun inject(target: SettingsChangePasswordFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
