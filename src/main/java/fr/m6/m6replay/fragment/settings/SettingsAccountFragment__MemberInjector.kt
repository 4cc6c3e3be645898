/*
 * Sets the two injectable fields of a SettingsAccountFragment from a scope. The second lookup is
 * keyed by account2.AccountRepository under its imported alias.
 */
package fr.m6.m6replay.fragment.settings

import fr.m6.m6replay.feature.fields.usecase.LoadProfileParametersUseCase
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsAccountFragment__MemberInjector : MemberInjector<SettingsAccountFragment> {
  public override fun inject(target: SettingsAccountFragment, scope: Scope) {
    // If this lookup throws, mGigyaManager below stays unset.
    target.loadProfileParametersUseCase = scope.getInstance(LoadProfileParametersUseCase::class.java) as LoadProfileParametersUseCase
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
  }
}
