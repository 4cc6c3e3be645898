/*
 * Toothpick factory that creates a new DefaultDaiResourceCreator through its no-argument
 * constructor. The target scope is the one passed in, and every annotation flag is false, so no
 * scoping or singleton caching is requested.
 */
package fr.m6.m6replay.media.player.plugin.dai

import toothpick.Factory
import toothpick.Scope

class DefaultDaiResourceCreator__Factory : Factory<DefaultDaiResourceCreator> {

	override fun createInstance(scope: Scope): DefaultDaiResourceCreator {
		return DefaultDaiResourceCreator()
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
