/*
 * Toothpick factory that builds ConvertSearchResultUseCase with its no-argument constructor and
 * resolves nothing from the scope. It keeps the caller's scope as the target and reports no scope,
 * singleton or releasable annotation, so Toothpick treats the use case as unscoped.
 */
package com.obnomex.feature.search.domain

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase

class ConvertSearchResultUseCase__Factory : Factory<ConvertSearchResultUseCase> {

	override fun createInstance(scope: Scope): ConvertSearchResultUseCase {
		return ConvertSearchResultUseCase()
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
