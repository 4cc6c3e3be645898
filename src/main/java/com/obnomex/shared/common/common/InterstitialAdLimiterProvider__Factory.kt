/*
 * Toothpick factory for InterstitialAdLimiterProvider. It resolves ConfigAdLimiterFactory from the
 * scope returned by getTargetScope, which is the passed scope, and builds the provider around it.
 * Every annotation check returns false, because the provider class is declared without scope,
 * singleton or releasable annotations.
 */
package com.obnomex.shared.common.common

import com.obnomex.component.ad.limiter.config.ConfigAdLimiterFactory
import toothpick.Factory
import toothpick.Scope

public class InterstitialAdLimiterProvider__Factory : Factory<InterstitialAdLimiterProvider> {

	override fun createInstance(scope: Scope): InterstitialAdLimiterProvider {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(ConfigAdLimiterFactory::class.java)
		return InterstitialAdLimiterProvider(param1)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasScopeAnnotation(): Boolean {
		return  false 
	}
}
