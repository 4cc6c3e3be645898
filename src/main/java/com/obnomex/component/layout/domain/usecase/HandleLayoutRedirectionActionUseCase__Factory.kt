/*
 * Supplies HandleLayoutRedirectionActionUseCase to Toothpick and resolves its revoke-device
 * handler from the scope that requests it.
 */
package com.obnomex.component.layout.domain.usecase

import toothpick.Factory
import toothpick.Scope
import layoutredirection.HandleLayoutRedirectionActionForRevokeDeviceUseCase

class HandleLayoutRedirectionActionUseCase__Factory : Factory<HandleLayoutRedirectionActionUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * A new use case is built on each call around whichever revoke-device handler the target scope
	 * provides, and that scope is the given scope itself.
	 */
	override fun createInstance(scope: Scope): HandleLayoutRedirectionActionUseCase {
		val targetScope = getTargetScope(scope)
		val handleLayoutRedirectionActionForRevokeDeviceUseCase: HandleLayoutRedirectionActionForRevokeDeviceUseCase = targetScope.getInstance(HandleLayoutRedirectionActionForRevokeDeviceUseCase::class.java)
		return HandleLayoutRedirectionActionUseCase(handleLayoutRedirectionActionForRevokeDeviceUseCase)
	}

	/**
	 * All five flags are false, so there are no scope, singleton or releasable annotations and the
	 * instance is not retained.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
