package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import toothpick.Factory
import toothpick.Scope

class GetBundleStringsSourceUseCase__Factory : Factory<GetBundleStringsSourceUseCase> {
	override fun createInstance(scope: Scope): GetBundleStringsSourceUseCase {
		val target = getTargetScope(scope)
		// Both dependencies are resolved from the scope that was passed in, unchanged by
		// getTargetScope.
		val param1 = target.getInstance(BundleRepository::class.java)
		val param2 = target.getInstance(BundleResourceProvider::class.java)
		return GetBundleStringsSourceUseCase(param1, param2)
	}

	/**
	 * Every annotation check returns false, so instances are neither scoped, singletons nor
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
