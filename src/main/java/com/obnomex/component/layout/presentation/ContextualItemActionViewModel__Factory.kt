/*
 * Builds ContextualItemActionViewModel for Toothpick by resolving LayoutTaggingPlan from the scope
 * it is asked in and passing it to the constructor. All annotation flags are false, so the factory
 * keeps no scope or singleton and returns a new view model on every call.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan

import toothpick.Factory
import toothpick.Scope

class ContextualItemActionViewModel__Factory : Factory<ContextualItemActionViewModel> {
    override fun createInstance(scope: Scope): ContextualItemActionViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(LayoutTaggingPlan::class.java)
        return ContextualItemActionViewModel(param1)
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
