/*
 * Toothpick factory that returns a new DefaultGetMediaUseCase from each createInstance call. It
 * takes the given scope as its target and answers false to every annotation query, so no caching
 * is requested.
 */
package fr.m6.m6replay.media.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultGetMediaUseCase__Factory : Factory<DefaultGetMediaUseCase> {

	override fun createInstance(scope: Scope): DefaultGetMediaUseCase {
		return DefaultGetMediaUseCase()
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
