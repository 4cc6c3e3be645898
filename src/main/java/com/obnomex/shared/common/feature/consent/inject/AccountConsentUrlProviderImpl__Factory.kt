/*
 * Creates AccountConsentUrlProviderImpl for Toothpick: Config and DeepLinkCreator are fetched from
 * the scope returned by getTargetScope, which is the same scope passed to createInstance, and
 * handed to the constructor in that order. Each annotation query answers false.
 */
package com.obnomex.shared.common.feature.consent.inject

import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator
import toothpick.Factory
import toothpick.Scope

class AccountConsentUrlProviderImpl__Factory : Factory<com.obnomex.shared.common.feature.consent.inject.AccountConsentUrlProviderImpl> {
	override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.consent.inject.AccountConsentUrlProviderImpl {
		val _scope = getTargetScope(scope)
		// The lookup order matches the constructor's parameter order; because the arguments are
		// typed, passing them swapped would not compile.
		val parameters0 = _scope.getInstance(Config::class.java) as Config
		val parameters1 = _scope.getInstance(DeepLinkCreator::class.java) as DeepLinkCreator
		return com.obnomex.shared.common.feature.consent.inject.AccountConsentUrlProviderImpl(parameters0, parameters1)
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
