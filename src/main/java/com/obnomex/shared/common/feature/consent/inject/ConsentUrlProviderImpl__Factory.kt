/*
 * Creates ConsentUrlProviderImpl for Toothpick from the single Config found in the scope that
 * getTargetScope returns, which is the incoming scope unchanged. All five flag methods return
 * false, so no scope, singleton or releasable annotation is reported for the class.
 */
package com.obnomex.shared.common.feature.consent.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class ConsentUrlProviderImpl__Factory : Factory<com.obnomex.shared.common.feature.consent.inject.ConsentUrlProviderImpl> {
	override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.consent.inject.ConsentUrlProviderImpl {
		val _scope = getTargetScope(scope)
		val parameters0 = _scope.getInstance(Config::class.java) as Config
		return com.obnomex.shared.common.feature.consent.inject.ConsentUrlProviderImpl(parameters0)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}
}
