/*
 * Builds GeolocTask objects for Toothpick, resolving its single GetGeolocationUseCase dependency
 * from the scope that requests the task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase
import toothpick.Factory
import toothpick.Scope

class GeolocTask__Factory : Factory<GeolocTask> {

	public override fun createInstance(scope: Scope): GeolocTask {
		return GeolocTask(getTargetScope(scope).getInstance(GetGeolocationUseCase::class.java) as GetGeolocationUseCase)
	}

	/**
	 * Returning the given scope keeps resolution in the requesting scope rather than in a fixed
	 * scope.
	 */
	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * With every flag false, Toothpick keeps no singleton or releasable instance, so each
	 * injection creates a fresh task.
	 */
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
