/*
 * Supplies GetLayoutUseCase instances to Toothpick, with LayoutRepository taken from the
 * requesting scope.
 */
package com.obnomex.component.layout.domain.usecase

import repository.LayoutRepository
import toothpick.Factory
import toothpick.Scope

class GetLayoutUseCase__Factory : Factory<GetLayoutUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * No instance is reused here, and the repository comes from getTargetScope, which returns the
	 * scope it was given.
	 */
	override fun createInstance(scope: Scope): GetLayoutUseCase {
		val targetScope = getTargetScope(scope)
		val repository: LayoutRepository = targetScope.getInstance(LayoutRepository::class.java)
		return GetLayoutUseCase(repository)
	}

	/**
	 * With all annotation flags false, Toothpick builds a new object on each injection.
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
