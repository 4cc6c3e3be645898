/*
 * Supplies an IsInitializationRequiredForUrlUseCase to Toothpick and fetches its DeepLinkMatcher
 * from the scope it is given.
 */
package com.obnomex.component.deeplink.usecase

import matcher.DeepLinkMatcher

import toothpick.Factory
import toothpick.Scope

internal class IsInitializationRequiredForUrlUseCase__Factory() : Factory<IsInitializationRequiredForUrlUseCase> {
	override fun getTargetScope(scope:Scope): Scope {
		return scope
	}

	/**
	 * Each call builds a new use case. All the annotation flags below return false, so none
	 * reports the use case as scoped, singleton or releasable.
	 */
	override fun createInstance(scope:Scope):IsInitializationRequiredForUrlUseCase {
		 val targetScope = getTargetScope(scope)
		 val param1 = targetScope.getInstance(DeepLinkMatcher::class.java)
		return IsInitializationRequiredForUrlUseCase(param1)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
