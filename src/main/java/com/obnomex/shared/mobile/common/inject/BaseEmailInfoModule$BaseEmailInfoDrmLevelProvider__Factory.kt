/*
 * Toothpick factory that builds the DRM level provider through its no-argument constructor, so it
 * needs nothing from the scope it receives. getTargetScope hands back that scope, and all
 * annotation flags are false.
 */
package com.obnomex.shared.mobile.common.inject

import toothpick.Factory
import toothpick.Scope

public class `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`> {

	/**
	 * The scope argument is ignored because the provider has no dependencies to resolve.
	 */
	override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider` {
		return `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`()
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
