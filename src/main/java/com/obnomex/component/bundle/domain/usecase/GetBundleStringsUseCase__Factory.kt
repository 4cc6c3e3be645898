/*
 * Toothpick factory for GetBundleStringsUseCase that supplies its strings-source use case from the
 * scope.
 */
package com.obnomex.component.bundle.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetBundleStringsUseCase__Factory : Factory<GetBundleStringsUseCase> {
	override fun createInstance(scope: Scope): GetBundleStringsUseCase {
		val target = getTargetScope(scope)
		// The dependency is resolved from the same scope passed to createInstance, because
		// getTargetScope hands that scope back unchanged.
		val param1 = target.getInstance(GetBundleStringsSourceUseCase::class.java)
		return GetBundleStringsUseCase(param1)
	}

	/**
	 * All annotation flags return false, so Toothpick treats the class as unscoped and not
	 * releasable.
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
