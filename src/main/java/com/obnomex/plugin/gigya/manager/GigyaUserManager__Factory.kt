package com.obnomex.plugin.gigya.manager

import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

/**
 * Prebound Factory for com.obnomex.plugin.gigya.manager.GigyaUserManager
 * This Factory is intended to be used by Toothpick internals only.
 * Using this Factory elsewhere will prevent the instantiation of objects in a Scope, and prevent Toothpick's injection.
 */
class GigyaUserManager__Factory : Factory<GigyaUserManager> {

	override fun hasScopeAnnotation() = true

	override fun hasProvidesSingletonAnnotation() = false

	override fun getTargetScope(scope: Scope): Scope {
		return scope.getRootScope()
	}

	override fun hasSingletonAnnotation() = true

	override fun hasProvidesReleasableAnnotation() = false

	override fun hasReleasableAnnotation() = false

	override fun createInstance(scope: Scope): GigyaUserManager{
		val tp0 = this.getTargetScope(scope)
		return GigyaUserManager(tp0.getInstance(GigyaUserStoreSupplier::class.java) as GigyaUserStoreSupplier, tp0.getInstance(GigyaManager::class.java) as GigyaManager)
	}
}
