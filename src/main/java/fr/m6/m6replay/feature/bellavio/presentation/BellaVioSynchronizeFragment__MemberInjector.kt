/*
 * Sets the fragment's gigyaManager field to the AccountRepository instance resolved from the given
 * Toothpick scope.
 */
package fr.m6.m6replay.feature.bellavio.presentation

import account2.AccountRepository
import toothpick.MemberInjector
import toothpick.Scope

class BellaVioSynchronizeFragment__MemberInjector : MemberInjector<BellaVioSynchronizeFragment> {
    override fun inject(target: BellaVioSynchronizeFragment, scope: Scope) {
        target.gigyaManager = scope.getInstance(AccountRepository::class.java)
    }
}
