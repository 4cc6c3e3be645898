/*
 * Toothpick factory that builds MaterialAlertDialogBuilderFactory through its no-argument
 * constructor each time it is asked. It reports no scope, singleton or releasable annotations, so
 * nothing here asks the injector to cache or scope the instance.
 */
package com.obnomex.shared.mobile.builder

import toothpick.Factory
import toothpick.Scope

public class MaterialAlertDialogBuilderFactory__Factory : Factory<MaterialAlertDialogBuilderFactory> {

	override fun createInstance(scope: Scope): MaterialAlertDialogBuilderFactory {
		return MaterialAlertDialogBuilderFactory()
	}

	/**
	 * Returns the given scope unchanged, so the instance is bound where it was requested.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
