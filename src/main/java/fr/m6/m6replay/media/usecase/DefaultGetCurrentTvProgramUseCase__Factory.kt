/*
 * Toothpick factory for DefaultGetCurrentTvProgramUseCase, which needs no dependencies. It builds
 * a new instance on each createInstance call, keeps the given scope as its target, and declares no
 * scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.media.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultGetCurrentTvProgramUseCase__Factory : Factory<DefaultGetCurrentTvProgramUseCase> {

	override fun createInstance(scope: Scope): DefaultGetCurrentTvProgramUseCase {
		return DefaultGetCurrentTvProgramUseCase()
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
