/*
 * Builds SuccessfulAppRatingFragment for Toothpick. createInstance calls the no-argument
 * constructor and then fills the injected field through the member injector, using the scope it
 * was given unchanged.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SuccessfulAppRatingFragment__Factory : Factory<SuccessfulAppRatingFragment> {

    private val memberInjector: MemberInjector<SuccessfulAppRatingFragment> = SuccessfulAppRatingFragment__MemberInjector()

    override fun createInstance(scope: Scope): SuccessfulAppRatingFragment {
        val actualScope = getTargetScope(scope)
        val target = SuccessfulAppRatingFragment()
        memberInjector.inject(target, actualScope)
        return target
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every flag false, Toothpick treats the fragment as unscoped and non-singleton, so each
     * request gets a new instance.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
