/*
 * Creates DefaultBlocksPremiumOffersResourceManager for Toothpick by fetching a Context and a
 * Config from the scope passed in, and declares no scope, singleton or releasable behaviour since
 * every flag returns false.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

import android.content.Context

import toothpick.Factory
import toothpick.Scope

import config.Config

public class DefaultBlocksPremiumOffersResourceManager__Factory : Factory<DefaultBlocksPremiumOffersResourceManager> {

	override fun createInstance(scope: Scope): DefaultBlocksPremiumOffersResourceManager {
		val scope = getTargetScope(scope)
		val param1 = scope.getInstance(Context::class.java)
		// The Config bound here must be a ConfigImpl, because the manager casts it whenever
		// termsString is read.
		val param2 = scope.getInstance(Config::class.java)
		return DefaultBlocksPremiumOffersResourceManager(param1, param2)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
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

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
}
