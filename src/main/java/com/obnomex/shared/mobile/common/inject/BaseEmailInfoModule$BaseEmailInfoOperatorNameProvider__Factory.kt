/*
 * Toothpick factory that builds the operator name provider with a Context taken from the scope it
 * is given. getTargetScope returns that scope unchanged, so the Context lookup happens there.
 * Every annotation flag is false, so the factory requests no scoping, singleton or release
 * handling for the provider.
 */
package com.obnomex.shared.mobile.common.inject

import android.content.Context

import toothpick.Factory
import toothpick.Scope

public class `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider`> {

	override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider` {
		val targetScope = getTargetScope(scope)
		val parentScope = targetScope
		return `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider`(
			parentScope.getInstance(Context::class.java)
		)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
