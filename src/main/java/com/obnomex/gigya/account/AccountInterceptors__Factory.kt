/*
 * Toothpick factory for AccountInterceptors: each flag reports no scope, singleton or releasable
 * annotation, and getTargetScope returns the scope it is given unchanged.
 */
package com.obnomex.gigya.account

import toothpick.Factory
import toothpick.Scope

class AccountInterceptors__Factory : Factory<AccountInterceptors> {
	override fun hasReleasableAnnotation(): Boolean {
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
        
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
		
	@Suppress("UNCHECKED_CAST")
	override fun getTargetScope(scope_: Scope): Scope {
		return scope_
	}
	/**
	 * Each call builds a new AccountInterceptors with its own empty interceptor list and takes
	 * nothing from the scope.
	 */
	override fun createInstance(scope_: Scope): AccountInterceptors {
		val accountInterceptors = AccountInterceptors()
		
		return accountInterceptors
	}
}
