/*
 * Toothpick factory for GetNavigationEntryUseCase that resolves both of its dependencies from the
 * scope that requests it, which may make Toothpick run their own factories first.
 */
package com.obnomex.component.layout.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetNavigationEntryUseCase__Factory : Factory<GetNavigationEntryUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * GetNavigationUseCase is fetched before FindNavigationEntryUseCase, both from the same target
	 * scope, and they are passed in constructor order.
	 */
	override fun createInstance(scope: Scope): GetNavigationEntryUseCase {
		val targetScope = getTargetScope(scope)
		val navigationUseCase: GetNavigationUseCase = targetScope.getInstance(com.obnomex.component.layout.domain.usecase.GetNavigationUseCase::class.java)
		val findNavigationEntryUseCase: FindNavigationEntryUseCase = targetScope.getInstance(com.obnomex.component.layout.domain.usecase.FindNavigationEntryUseCase::class.java)
		return GetNavigationEntryUseCase(navigationUseCase, findNavigationEntryUseCase)
	}

	/**
	 * No scope, singleton or releasable flags are set, so every injection gets a new object.
	 */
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

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
