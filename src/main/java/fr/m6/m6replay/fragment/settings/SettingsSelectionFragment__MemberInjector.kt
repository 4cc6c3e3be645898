/*
 * Injects the two fields of a SettingsSelectionFragment in order: mConnectedAuthStrategy from the
 * AuthenticationStateSource binding, then mGigyaManager from the account2.AccountRepository
 * binding behind the import alias.
 */
package fr.m6.m6replay.fragment.settings

import app.auth3.AuthenticationStateSource
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsSelectionFragment__MemberInjector : MemberInjector<SettingsSelectionFragment> {
  public override fun inject(target: SettingsSelectionFragment, scope: Scope) {
    target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java) as AuthenticationStateSource
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
