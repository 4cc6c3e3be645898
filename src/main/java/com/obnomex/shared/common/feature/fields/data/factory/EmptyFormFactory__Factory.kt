/*
 * Toothpick factory that builds EmptyFormFactory through its no-argument constructor; because
 * every annotation check returns false and the target scope is simply the caller's scope,
 * Toothpick treats it as unscoped and each request yields a fresh instance.
 */
package com.obnomex.shared.common.feature.fields.data.factory

import toothpick.Factory
import toothpick.Scope

class EmptyFormFactory__Factory : Factory<EmptyFormFactory> {

	override fun createInstance(scope: Scope): EmptyFormFactory {
		return EmptyFormFactory()
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
