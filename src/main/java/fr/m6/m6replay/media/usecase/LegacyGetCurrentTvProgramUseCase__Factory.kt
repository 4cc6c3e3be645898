/*
 * Toothpick factory that builds LegacyGetCurrentTvProgramUseCase with its single dependency. The
 * target scope is the one given, and every annotation flag is false.
 */
package fr.m6.m6replay.media.usecase

import toothpick.Factory
import toothpick.Scope

class LegacyGetCurrentTvProgramUseCase__Factory : Factory<LegacyGetCurrentTvProgramUseCase> {

	override fun createInstance(scope: Scope): LegacyGetCurrentTvProgramUseCase {
		val targetScope = getTargetScope(scope)
		// The initialization use case is resolved from that scope, so it must be bound there or in
		// a parent scope for construction to succeed.
		val param1 = targetScope.getInstance(MediaV4InitializationUseCase::class.java)
		return LegacyGetCurrentTvProgramUseCase(param1)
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
