/*
 * Creates a BlocksPremiumOffersFragment for Toothpick and fills its injected fields through the
 * member injector before returning it, using the scope it receives unchanged.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class BlocksPremiumOffersFragment__Factory : Factory<BlocksPremiumOffersFragment> {

    /**
     * One injector instance is kept per factory and reused for every fragment it creates.
     */
    private val memberInjector: MemberInjector<BlocksPremiumOffersFragment> = BlocksPremiumOffersFragment__MemberInjector()

    override fun createInstance(scope: Scope): BlocksPremiumOffersFragment {
        val scope = getTargetScope(scope)
        val fragment = BlocksPremiumOffersFragment()
        // Injection runs right after construction, so the fields are set before any caller gets
        // the fragment.
        memberInjector.inject(fragment, scope)

        return fragment
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
