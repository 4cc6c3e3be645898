/*
 * Builds RegistrationFormRepository instances for Toothpick. createInstance asks the given scope
 * for a RegistrationFormFactory and passes it to the constructor. getTargetScope returns the scope
 * it was given, and every annotation query answers false.
 */
package com.obnomex.feature.authentication.data.register

import registration.RegistrationFormFactory
import toothpick.Factory
import toothpick.Scope

class RegistrationFormRepository__Factory : Factory<RegistrationFormRepository> {

	override fun createInstance(scope: Scope): RegistrationFormRepository {
		val targetScope = getTargetScope(scope)
		val parentScope = targetScope
		// The factory is looked up in the scope passed to createInstance, because getTargetScope
		// returns that same scope.
		var param1: RegistrationFormFactory = parentScope.getInstance(RegistrationFormFactory::class.java)
		return RegistrationFormRepository(param1)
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
