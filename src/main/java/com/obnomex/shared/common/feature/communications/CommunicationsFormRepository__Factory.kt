/*
 * Creates CommunicationsFormRepository for Toothpick: createInstance resolves the two constructor
 * dependencies from the scope given by getTargetScope, here the requesting scope itself, and
 * passes them in constructor order. Every flag method returns false, so the factory reports no
 * scope, singleton, provides-singleton or releasable annotation for the class.
 */
package com.obnomex.shared.common.feature.communications

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import toothpick.Factory
import toothpick.Scope

class CommunicationsFormRepository__Factory : Factory<com.obnomex.shared.common.feature.communications.CommunicationsFormRepository> {
	override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.communications.CommunicationsFormRepository {
		val _scope = getTargetScope(scope)
		// ProfileViewModelFactory is imported as CommunicationsFormFactory, so the lookup key is
		// the ProfileViewModelFactory class.
		val parameters0 = _scope.getInstance(CommunicationsFormFactory::class.java) as CommunicationsFormFactory
		val parameters1 = _scope.getInstance(LoadFormValueFieldsUseCase::class.java) as LoadFormValueFieldsUseCase
		return com.obnomex.shared.common.feature.communications.CommunicationsFormRepository(parameters0, parameters1)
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
