/*
 * Creates DefaultCommunicationsResourceProvider for Toothpick: createInstance looks up a Context
 * and a Config in the scope returned by getTargetScope, which is the caller's own scope, and
 * passes them positionally. The five annotation flags all return false.
 */
package com.obnomex.shared.common.feature.communications.presentation

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultCommunicationsResourceProvider__Factory : Factory<com.obnomex.shared.common.feature.communications.presentation.DefaultCommunicationsResourceProvider> {
	override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.communications.presentation.DefaultCommunicationsResourceProvider {
		val _scope = getTargetScope(scope)
		// Which Context comes back depends on what the scope binds to Context; the view model uses
		// it to resolve string resources.
		val parameters0 = _scope.getInstance(Context::class.java) as Context
		val parameters1 = _scope.getInstance(Config::class.java) as Config
		return com.obnomex.shared.common.feature.communications.presentation.DefaultCommunicationsResourceProvider(parameters0, parameters1)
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
