/*
 * Builds AccountIdHeadersStrategy instances for the Toothpick injector by resolving the three
 * constructor arguments from the scope it is given. Every annotation flag returns false, so no
 * scoping or singleton rule applies to the result.
 */
package com.obnomex.component.account.domain.authentication

import account.AccountStateProvider
import com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCase

import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

class AccountIdHeadersStrategy__Factory : Factory<AccountIdHeadersStrategy> {
    public override fun createInstance(scope: Scope): AccountIdHeadersStrategy {
        // The target scope is the requesting scope itself, so all three dependencies resolve from
        // there.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(AccountStateProvider::class.java) as AccountStateProvider
        val param2 = targetScope.getInstance(RefreshAccountInfoIfNecessaryUseCase::class.java) as
                RefreshAccountInfoIfNecessaryUseCase
        val param3 = targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
        // The arguments are passed in the same order as the constructor declares them.
        return AccountIdHeadersStrategy(param1, param2, param3)
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false because the class carries no scope, singleton or releasable
     * annotation.
     */
    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false
}
