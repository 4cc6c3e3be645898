/*
 * Fills the single field mGigyaManager of a SettingsListFragment with the scope's instance of
 * account2.AccountRepository, imported under another name.
 */
package fr.m6.m6replay.fragment.settings

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsListFragment__MemberInjector : MemberInjector<SettingsListFragment> {
  public override fun inject(target: SettingsListFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
