/*
 * Creates SimpleDialogFragment through its no-argument constructor, then has the member injector
 * fill its fields from the given scope, which getTargetScope returns unchanged.
 */
package com.obnomex.tornado.dialog

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SimpleDialogFragment__Factory : Factory<SimpleDialogFragment> {

    /**
     * All five annotation checks return false, so no scope or singleton handling applies.
     */
    override fun hasScopeAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    private val memberInjector: MemberInjector<SimpleDialogFragment> = SimpleDialogFragment__MemberInjector()

    override fun createInstance(scope: Scope): SimpleDialogFragment {
        val targetScope = getTargetScope(scope)
        val simpleDialogFragment = SimpleDialogFragment()
        memberInjector.inject(simpleDialogFragment, targetScope)
        return simpleDialogFragment
    }
}
