/*
 * Toothpick factory that builds a BellaVioSynchronizeFragment with its no-argument constructor and
 * then fills its fields through BellaVioSynchronizeFragment__MemberInjector, using the scope it
 * was asked from. Every annotation flag returns false, so the factory reports no scope, singleton
 * or releasable binding.
 */
package fr.m6.m6replay.feature.bellavio.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class BellaVioSynchronizeFragment__Factory : Factory<BellaVioSynchronizeFragment> {

    private val memberInjector: MemberInjector<BellaVioSynchronizeFragment> = BellaVioSynchronizeFragment__MemberInjector()

    override fun createInstance(scope: Scope): BellaVioSynchronizeFragment {
        val targetScope = getTargetScope(scope)
        val bellaVioSynchronizeFragment = BellaVioSynchronizeFragment()
        // Injection runs only after construction, so the injected fields are not yet set while the
        // constructor runs.
        memberInjector.inject(bellaVioSynchronizeFragment, targetScope)
        return bellaVioSynchronizeFragment
    }

    /**
     * Returns the caller's scope unchanged, so dependencies resolve from whichever scope requests
     * the fragment.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
