/*
 * Toothpick factory that builds LegacyGetMediaUseCase from two dependencies found in the scope it
 * is given. That scope is also its target scope, and every annotation flag is false, so no scoping
 * or singleton reuse is requested.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider

import toothpick.Factory
import toothpick.Scope

class LegacyGetMediaUseCase__Factory : Factory<LegacyGetMediaUseCase> {

	override fun createInstance(scope: Scope): LegacyGetMediaUseCase {
		val targetScope = getTargetScope(scope)
		// Dependencies are resolved in constructor order, initialization first and then the
		// content rating provider, and both must be bound in this scope or a parent.
		val param1 = targetScope.getInstance(MediaV4InitializationUseCase::class.java)
		val param2 = targetScope.getInstance(LocalContentRatingProvider::class.java)
		return LegacyGetMediaUseCase(param1, param2)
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
