/*
 * Builds DefaultRootSplashNodeFactory objects for Toothpick, passing each one the Scope that the
 * requesting scope resolves for the Scope type. Every annotation flag reports false, so Toothpick
 * treats the class as unscoped and keeps no singleton of it.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import toothpick.Factory
import toothpick.Scope

class DefaultRootSplashNodeFactory__Factory : Factory<DefaultRootSplashNodeFactory> {

	public override fun createInstance(scope: Scope): DefaultRootSplashNodeFactory {
		return DefaultRootSplashNodeFactory(getTargetScope(scope).getInstance(Scope::class.java) as Scope)
	}

	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	public override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	public override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	public override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	public override fun hasScopeAnnotation(): Boolean {
		return false
	}

	public override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
