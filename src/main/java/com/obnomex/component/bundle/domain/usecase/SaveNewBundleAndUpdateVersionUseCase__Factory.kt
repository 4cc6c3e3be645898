/*
 * Toothpick factory that builds SaveNewBundleAndUpdateVersionUseCase from three dependencies
 * resolved in the given scope: the download use case, the bundle preferences manager and the
 * stack-trace reporter.
 */
package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.managers.BundleSharedPreferencesManager
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

class SaveNewBundleAndUpdateVersionUseCase__Factory : Factory<SaveNewBundleAndUpdateVersionUseCase> {
	override fun createInstance(scope: Scope): SaveNewBundleAndUpdateVersionUseCase {
		val target = getTargetScope(scope)
		// The dependencies are looked up in constructor order, and each must be resolvable in the
		// scope passed in, because getTargetScope returns it unchanged.
		val param1 = target.getInstance(SaveToFileUseCase::class.java)
		val param2 = target.getInstance(BundleSharedPreferencesManager::class.java)
		val param3 = target.getInstance(StackTraceTaggingPlan::class.java)
		return SaveNewBundleAndUpdateVersionUseCase(param1, param2, param3)
	}

	/**
	 * The flags report that the class has no scope, singleton or releasable annotation.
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
