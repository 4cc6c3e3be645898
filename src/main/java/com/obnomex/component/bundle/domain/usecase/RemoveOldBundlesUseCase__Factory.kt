/*
 * Toothpick factory for RemoveOldBundlesUseCase that looks up its GetBundleFileUseCase in the
 * scope.
 */
package com.obnomex.component.bundle.domain.usecase

import toothpick.Factory
import toothpick.Scope

class RemoveOldBundlesUseCase__Factory : Factory<RemoveOldBundlesUseCase> {
	override fun createInstance(scope: Scope): RemoveOldBundlesUseCase {
		// getTargetScope returns the given scope, so the dependency is resolved exactly where the
		// caller asked.
		val target = getTargetScope(scope)
		val param1 = target.getInstance(GetBundleFileUseCase::class.java)
		return RemoveOldBundlesUseCase(param1)
	}

	/**
	 * Every annotation query answers false: the class declares no scope, singleton or releasable
	 * annotation.
	 */
	override fun hasScopeAnnotation(): Boolean {
		

		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		

		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		

		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		

		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		

		return false
	}
}
