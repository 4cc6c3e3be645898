/*
 * Builds GetNavigationUseCase for Toothpick and pulls LayoutRepository and TargetFilter from the
 * scope that requests it.
 */
package com.obnomex.component.layout.domain.usecase

import repository.LayoutRepository
import toothpick.Factory
import toothpick.Scope
import filter.TargetFilter

class GetNavigationUseCase__Factory : Factory<GetNavigationUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Both dependencies must be resolvable in that scope. The repository is looked up first, then
	 * the filter, and a new use case is returned each time.
	 */
	override fun createInstance(scope: Scope): GetNavigationUseCase {
		val targetScope = getTargetScope(scope)
		val repository: LayoutRepository = targetScope.getInstance(LayoutRepository::class.java)
		val targetFilter: TargetFilter = targetScope.getInstance(TargetFilter::class.java)
		return GetNavigationUseCase(repository, targetFilter)
	}

	/**
	 * Every flag is false, so the result is neither scoped nor kept.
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
