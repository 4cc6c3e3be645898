/*
 * Creates AccountFragment instances for Toothpick: createInstance builds a plain fragment and
 * fills its injected fields through AccountFragment__MemberInjector, using the scope it was given.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__Factory : Factory<AccountFragment> {
    /**
     * One injector per factory, reused for every instance it creates.
     */
    private val memberInjector: MemberInjector<AccountFragment> = AccountFragment__MemberInjector()

    override fun createInstance(scope: Scope): AccountFragment {
        val targetScope = getTargetScope(scope)
        val accountFragment = AccountFragment()
        memberInjector.inject(accountFragment, targetScope)
        return accountFragment
    }

    /**
     * Returns the caller's scope unchanged. All the has* answers are false, so the fragment is
     * unscoped and each call makes a new one.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
