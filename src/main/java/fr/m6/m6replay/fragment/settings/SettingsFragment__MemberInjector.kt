/*
 * Injects the mGigyaManager field of a SettingsFragment from the scope, keyed by
 * account2.AccountRepository under its imported alias.
 */
package fr.m6.m6replay.fragment.settings

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsFragment__MemberInjector : MemberInjector<SettingsFragment> {
  public override fun inject(target: SettingsFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
