/*
 * Toothpick factory for FindNavigationEntryUseCase, which takes no dependencies, so the scope is
 * never read while building.
 */
package com.obnomex.component.layout.domain.usecase

import toothpick.Factory
import toothpick.Scope

class FindNavigationEntryUseCase__Factory : Factory<FindNavigationEntryUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Every call returns a new instance.
	 */
	override fun createInstance(scope: Scope): FindNavigationEntryUseCase {
		return FindNavigationEntryUseCase()
	}

	/**
	 * All flags are false, so there is no scope, singleton or releasable handling and nothing is
	 * kept between requests.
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
