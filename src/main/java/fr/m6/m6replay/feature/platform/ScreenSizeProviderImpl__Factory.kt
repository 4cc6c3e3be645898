/*
 * A Toothpick factory that creates a ScreenSizeProviderImpl from the Context bound in the given
 * scope. All annotation flags are false, so each request builds a new provider that reads the
 * display metrics afresh.
 */
package fr.m6.m6replay.feature.platform

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ScreenSizeProviderImpl__Factory : Factory<ScreenSizeProviderImpl> {

	override fun createInstance(scope: Scope): ScreenSizeProviderImpl {
		// The Context is resolved from the scope passed in, since getTargetScope returns it
		// unchanged.
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(Context::class.java) as Context
		return ScreenSizeProviderImpl(param1)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
}
