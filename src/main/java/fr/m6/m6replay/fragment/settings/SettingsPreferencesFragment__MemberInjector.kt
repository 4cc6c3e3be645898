/*
 * Sets the single injectable field of a SettingsPreferencesFragment, mConsentRepository, from the
 * scope.
 */
package fr.m6.m6replay.fragment.settings

import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsPreferencesFragment__MemberInjector : MemberInjector<SettingsPreferencesFragment> {
  public override fun inject(target: SettingsPreferencesFragment, scope: Scope) {
    // The cast targets a non-null type, so a null from the scope fails here rather than later in
    // the fragment.
    target.mConsentRepository = scope.getInstance(AccountConsentRepository::class.java) as AccountConsentRepository
  }
}
