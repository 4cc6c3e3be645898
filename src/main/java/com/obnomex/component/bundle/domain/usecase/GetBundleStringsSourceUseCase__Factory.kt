/*
 * Toothpick factory for GetBundleStringsSourceUseCase, which has no constructor dependencies.
 */
package com.obnomex.component.bundle.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetBundleStringsSourceUseCase__Factory : Factory<GetBundleStringsSourceUseCase> {
	/**
	 * Nothing is looked up in the scope; a new use case is constructed directly on each call.
	 */
	override fun createInstance(scope: Scope): GetBundleStringsSourceUseCase {
		val target = getTargetScope(scope)
		return GetBundleStringsSourceUseCase()
	}

	/**
	 * The flags all report false, telling Toothpick the class carries no scope, singleton or
	 * releasable annotation.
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
