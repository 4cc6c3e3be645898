/*
 * Toothpick factory that builds the geolocation provider, taking its GetLocalGeolocationUseCase
 * from the scope it is given. getTargetScope returns that same scope, so the dependency is looked
 * up in the caller's scope. Every annotation check returns false, which leaves the provider
 * unscoped and neither singleton nor releasable.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.component.geolocation.usecase.GetLocalGeolocationUseCase

import toothpick.Factory
import toothpick.Scope

public class `BaseEmailInfoModule$BaseEmailGeolocInfoProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailGeolocInfoProvider`> {

	override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailGeolocInfoProvider` {
		val targetScope = getTargetScope(scope)
		// Using the target scope as the parent scope means the use case is resolved from exactly
		// the scope that was passed in.
		val parentScope = targetScope
		return `BaseEmailInfoModule$BaseEmailGeolocInfoProvider`(
			parentScope.getInstance(GetLocalGeolocationUseCase::class.java)
		)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
