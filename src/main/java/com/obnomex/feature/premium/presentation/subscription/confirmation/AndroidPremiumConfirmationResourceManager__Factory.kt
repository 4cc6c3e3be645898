/*
 * Lets Toothpick build AndroidPremiumConfirmationResourceManager: createInstance asks the given
 * scope for a Context and passes it to the constructor.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidPremiumConfirmationResourceManager__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.confirmation.AndroidPremiumConfirmationResourceManager> {

	
	override fun createInstance(scope: Scope): AndroidPremiumConfirmationResourceManager {
		val targetScope = getTargetScope(scope)
		val param1:Context
		@Suppress("UNCHECKED_CAST")
		param1 = targetScope.getInstance(Context::class.java)
		return AndroidPremiumConfirmationResourceManager(param1)
	}

	/**
	 * Returning the scope unchanged means the Context is resolved from whichever scope requests
	 * this class.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	/**
	 * All five annotation flags return false, so no singleton, scope or releasable behaviour is
	 * declared for this class.
	 */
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
