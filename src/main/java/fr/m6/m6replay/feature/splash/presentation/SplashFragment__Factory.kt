/*
 * Builds SplashFragment objects for the Toothpick injector. createInstance calls the no-argument
 * constructor, then passes the new fragment to SplashFragment__MemberInjector to fill its fields
 * from the scope. Every has...Annotation method returns false, so nothing here marks the fragment
 * as scoped or singleton.
 */
package fr.m6.m6replay.feature.splash.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SplashFragment__Factory : Factory<SplashFragment> {

    private val memberInjector: MemberInjector<SplashFragment> = SplashFragment__MemberInjector()

    override fun createInstance(scope: Scope): SplashFragment {
        val targetScope = getTargetScope(scope)
        var splashFragment = SplashFragment()
        // Fields are filled only after construction, so they are still unset while the constructor
        // runs.
        memberInjector.inject(splashFragment, targetScope)
        return splashFragment
    }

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
