/*
 * Toothpick factory for DefaultIsDaiAssetUseCase. createInstance calls the empty constructor,
 * getTargetScope hands back the given scope, and every annotation check returns false, so neither
 * scoping nor singleton reuse is requested.
 */
package fr.m6.m6replay.media.player.plugin.dai

import toothpick.Factory
import toothpick.Scope

class DefaultIsDaiAssetUseCase__Factory : Factory<DefaultIsDaiAssetUseCase> {

	override fun createInstance(scope: Scope): DefaultIsDaiAssetUseCase {
		return DefaultIsDaiAssetUseCase()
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
