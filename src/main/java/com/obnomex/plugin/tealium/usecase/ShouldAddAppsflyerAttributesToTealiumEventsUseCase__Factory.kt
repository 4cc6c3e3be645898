/*
 * Toothpick factory for ShouldAddAppsflyerAttributesToTealiumEventsUseCase, which needs only a
 * Context from the scope. getTargetScope returns the caller's scope unchanged, so the lookup
 * happens there. All five annotation checks return false, because the use case class has no scope,
 * singleton or releasable annotation.
 */
package com.obnomex.plugin.tealium.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class ShouldAddAppsflyerAttributesToTealiumEventsUseCase__Factory : Factory<ShouldAddAppsflyerAttributesToTealiumEventsUseCase> {

	override fun createInstance(scope: Scope): ShouldAddAppsflyerAttributesToTealiumEventsUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(Context::class.java)
		return ShouldAddAppsflyerAttributesToTealiumEventsUseCase(param1)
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
