/*
 * Assigns mGigyaManager on a SettingsEditAccountFragment from the scope's binding for
 * account2.AccountRepository, which the import renames.
 */
package fr.m6.m6replay.fragment.settings

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsEditAccountFragment__MemberInjector : MemberInjector<SettingsEditAccountFragment> {
  public override fun inject(target: SettingsEditAccountFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
