/*
 * Toothpick factory that builds a NoOpOpenMeasurementManager with no dependencies. It keeps the
 * caller's scope unchanged as its target and reports no scope, singleton or releasable annotation,
 * so it requests no caching.
 */
package fr.m6.m6replay.media

import toothpick.Factory
import toothpick.Scope

class NoOpOpenMeasurementManager__Factory : Factory<NoOpOpenMeasurementManager> {

	override fun createInstance(scope: Scope): NoOpOpenMeasurementManager {
		return NoOpOpenMeasurementManager()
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
