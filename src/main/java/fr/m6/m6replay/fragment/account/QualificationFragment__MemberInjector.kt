/*
 * Injects a QualificationFragment with a GigyaManager and an AuthenticationStateSource, both
 * resolved by class from the given scope.
 */
package fr.m6.m6replay.fragment.account

import app.auth3.AuthenticationStateSource
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class QualificationFragment__MemberInjector : MemberInjector<QualificationFragment> {
  override fun inject(target: QualificationFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    // The AuthenticationStateSource instance is stored in the field named mConnectedAuthStrategy.
    target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java)
  }
}
