/*
 * Toothpick factory that builds GetBundleFileUseCase by resolving its Context from the scope it is
 * given.
 */
package com.obnomex.component.bundle.domain.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetBundleFileUseCase__Factory : Factory<GetBundleFileUseCase> {
	/**
	 * The Context comes from the scope passed in, since getTargetScope returns that scope
	 * unchanged.
	 */
	override fun createInstance(scope: Scope): GetBundleFileUseCase {
		val target = getTargetScope(scope)
		val param1 = target.getInstance(Context::class.java)
		return GetBundleFileUseCase(param1)
	}

	/**
	 * These flags report no scope, singleton or releasable annotation on the class, so the factory
	 * binds the instance to no particular scope.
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
