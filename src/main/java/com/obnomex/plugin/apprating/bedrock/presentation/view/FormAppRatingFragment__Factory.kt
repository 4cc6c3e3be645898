/*
 * Builds a FormAppRatingFragment for Toothpick in two steps. createInstance calls the fragment's
 * no-argument constructor, then hands the new object to the member injector, which fills its
 * fields from the scope returned by getTargetScope, here the caller's own scope. Every annotation
 * flag returns false, so no scope, singleton or releasable handling is declared for this type.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class FormAppRatingFragment__Factory : Factory<fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment> {

	private val memberInjector: MemberInjector<fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment> = FormAppRatingFragment__MemberInjector()

    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment {
      val targetScope = getTargetScope(scope)
      
        val component = fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment()
        // Fields are injected only after construction finishes, so the fragment's constructor
        // cannot rely on them.
        memberInjector.inject(component, targetScope)
      return component
    }

    override fun getTargetScope(scope: Scope): Scope {
       return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
