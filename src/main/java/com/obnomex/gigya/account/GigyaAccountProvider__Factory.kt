/*
 * Toothpick factory that builds a GigyaAccountProvider, reporting no scope, singleton or
 * releasable annotations and resolving in whatever scope it is handed.
 */
package com.obnomex.gigya.account

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaAccountProvider__Factory : Factory<GigyaAccountProvider> {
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
	override fun createInstance(scope_: Scope): GigyaAccountProvider {
		// Asks that scope for an AccountRepository under its GigyaManager alias and passes it in,
		// so each call yields a new provider.
		val gigyaManager_ = (getTargetScope(scope_) as Scope).getInstance(GigyaManager::class.java) as GigyaManager
		val gigyaAccountProvider = GigyaAccountProvider(gigyaManager_)
		
		return gigyaAccountProvider
	}
}
