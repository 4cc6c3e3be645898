/*
 * Builds a PayWallFragment for Toothpick and injects its members into it in the scope it is given.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PayWallFragment__Factory : Factory<PayWallFragment> {
    private val memberInjector : MemberInjector<PayWallFragment> = PayWallFragment__MemberInjector()

    override fun createInstance(scope: Scope): PayWallFragment {
        val targetScope = getTargetScope(scope)
        val payWallFragment = PayWallFragment()
        // Members are injected right after construction, so the fragment comes back with
        // uriLauncher already set.
        memberInjector.inject(payWallFragment, targetScope)
        return payWallFragment
    }

    /**
     * Every annotation flag is false, so each request builds a new fragment and none is cached in
     * a scope.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

}
