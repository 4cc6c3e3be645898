/*
 * Creates a GetLocalGeolocationUseCase for Toothpick with the GetLocalJwtUseCase found in the
 * given scope.
 */
package com.obnomex.component.geolocation.usecase

import com.obnomex.component.jwt.domain.GetLocalJwtUseCase

import toothpick.Factory
import toothpick.Scope

internal class GetLocalGeolocationUseCase__Factory() : Factory<GetLocalGeolocationUseCase> {
	/**
	 * The scope is used as passed in, so dependencies come from wherever the caller resolves them.
	 */
	override fun getTargetScope(scope:Scope): Scope {
		return scope
	}

	override fun createInstance(scope:Scope):GetLocalGeolocationUseCase {
		 val targetScope = getTargetScope(scope)
		 val param1 = targetScope.getInstance(GetLocalJwtUseCase::class.java)
		return GetLocalGeolocationUseCase(param1)
	}

	/**
	 * With this flag and the others false, the use case is not tied to a scope, and createInstance
	 * makes a new one each time.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
