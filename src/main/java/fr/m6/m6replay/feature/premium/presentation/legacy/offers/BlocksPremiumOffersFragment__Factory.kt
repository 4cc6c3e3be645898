/*
 * Creates BlocksPremiumOffersFragment for Toothpick in two steps. It calls the no-argument
 * constructor, then lets the member injector assign the fragment's injected fields from the scope.
 * The scope used is the one passed in unchanged, and every annotation flag is false.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class BlocksPremiumOffersFragment__Factory : Factory<BlocksPremiumOffersFragment> {
    private val memberInjector: MemberInjector<BlocksPremiumOffersFragment> = BlocksPremiumOffersFragment__MemberInjector()

    override fun createInstance(scope: Scope): BlocksPremiumOffersFragment {

        val targetScope = getTargetScope(scope)
        val fragment = BlocksPremiumOffersFragment()
        // Injection needs an existing instance, so it runs after construction and before the
        // fragment is returned.
        memberInjector.inject(fragment, targetScope)
        return fragment
    }
    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
