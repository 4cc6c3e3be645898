/*
 * Builds an EnsureConfigIsReadyRxUseCase for Toothpick, taking the ConfigLoader from the scope
 * passed in. No scope or singleton flags are set, so each createInstance call returns a new use
 * case.
 */
package com.obnomex.component.config.domain.loader.usecase

import app.config.sources.ConfigLoader

import toothpick.Factory
import toothpick.Scope

internal class EnsureConfigIsReadyRxUseCase__Factory() : Factory<EnsureConfigIsReadyRxUseCase> {
	override fun getTargetScope(scope:Scope): Scope {
		// Dependencies are resolved from the caller's scope as given.
		return scope
	}

	override fun createInstance(scope:Scope):EnsureConfigIsReadyRxUseCase {
		 val targetScope = getTargetScope(scope)
		 val param1 = targetScope.getInstance(ConfigLoader::class.java)
		return EnsureConfigIsReadyRxUseCase(param1)
	}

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
