/*
 * Creates AskAppRatingFragment for Toothpick with its no-argument constructor, then fills its
 * injected fields through the member injector, using the given scope. The fragment also injects
 * itself in onCreate, so a fragment built here gets resourceManager twice, and the later value
 * comes from its fragment scope.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AskAppRatingFragment__Factory : Factory<AskAppRatingFragment> {
    private val memberInjector : MemberInjector<AskAppRatingFragment> = AskAppRatingFragment__MemberInjector()

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) = let {
        val target = it.getTargetScope(scope)
        val fragment = AskAppRatingFragment()
        memberInjector.inject(fragment, target)
        fragment
    }
}
