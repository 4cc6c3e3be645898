/*
 * Toothpick factory for ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase, which builds each
 * instance from a single Context. It gets that Context from the scope returned by getTargetScope,
 * which is the passed scope itself. Every annotation check returns false, because the class is
 * declared without scope, singleton or releasable annotations.
 */
package com.obnomex.plugin.tealium.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase__Factory : Factory<ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase> {

	override fun createInstance(scope: Scope): ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(Context::class.java)
		return ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase(param1)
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
