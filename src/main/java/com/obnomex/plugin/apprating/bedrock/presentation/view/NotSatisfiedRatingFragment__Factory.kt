/*
 * Builds a NotSatisfiedRatingFragment for Toothpick. createInstance constructs the fragment with
 * its no-argument constructor, then runs the member injector on it, so resourceManager is set from
 * the caller's scope, which getTargetScope returns unchanged. Every annotation flag returns false,
 * so the factory declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NotSatisfiedRatingFragment__Factory : Factory<com.obnomex.plugin.apprating.bedrock.presentation.view.NotSatisfiedRatingFragment> {

	private val memberInjector: MemberInjector<com.obnomex.plugin.apprating.bedrock.presentation.view.NotSatisfiedRatingFragment> = NotSatisfiedRatingFragment__MemberInjector()

    override fun createInstance(scope: Scope): com.obnomex.plugin.apprating.bedrock.presentation.view.NotSatisfiedRatingFragment {
      val targetScope = getTargetScope(scope)
      
        val component = com.obnomex.plugin.apprating.bedrock.presentation.view.NotSatisfiedRatingFragment()
        // Injection follows construction, so the lateinit field is already set when the fragment
        // is returned.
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
