/*
 * Builds TargetNavigationViewModel for Toothpick by resolving NavigationEventUseCase from the
 * requesting scope and passing it to the constructor. All annotation flags are false, so the
 * factory holds no scope or singleton and returns a new view model for each request.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase

import toothpick.Factory
import toothpick.Scope

class TargetNavigationViewModel__Factory : Factory<TargetNavigationViewModel> {
    override fun createInstance(scope: Scope): TargetNavigationViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(NavigationEventUseCase::class.java)
        return TargetNavigationViewModel(param1)
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
