/*
 * Fills AccountFragment's only injected field, uriLauncher, from the scope;
 * AccountFragment.onCreate triggers this through Toothpick.inject.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import fr.m6.m6replay.deeplink.UriLauncher

import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__MemberInjector : MemberInjector<AccountFragment> {
    override fun inject(target: AccountFragment, scope: Scope) {
        target.uriLauncher = (scope.getInstance(UriLauncher::class.java) as UriLauncher)
    }
}
