/*
 * Creates CommunicationsViewModel for Toothpick by resolving UserManager2, imported as
 * UserManager, and CommunicationsResourceProvider from the given scope and passing them in
 * constructor order. getTargetScope hands back that same scope, and all annotation flags are
 * false.
 */
package com.obnomex.shared.common.feature.communications

import communications.CommunicationsResourceProvider
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class CommunicationsViewModel__Factory : Factory<com.obnomex.shared.common.feature.communications.CommunicationsViewModel> {
	override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.communications.CommunicationsViewModel {
		val _scope = getTargetScope(scope)
		val parameters0 = _scope.getInstance(UserManager::class.java) as UserManager
		// Whatever this binding yields is cast to DefaultCommunicationsResourceProvider in the
		// view model's init block, so the scope must bind the interface to that class.
		val parameters1 = _scope.getInstance(CommunicationsResourceProvider::class.java) as CommunicationsResourceProvider
		return com.obnomex.shared.common.feature.communications.CommunicationsViewModel(parameters0, parameters1)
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
