/*
 * A Toothpick factory that creates a DeviceModelProviderImpl, which needs no dependencies, so the
 * scope argument is not used. Every flag returns false, so no scope caching applies.
 */
package fr.m6.m6replay.feature.platform

import toothpick.Factory
import toothpick.Scope

class DeviceModelProviderImpl__Factory : Factory<DeviceModelProviderImpl> {

	override fun createInstance(scope: Scope): DeviceModelProviderImpl {
		return DeviceModelProviderImpl()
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
