/*
 * Toothpick factory for GigyaRefreshAccountRepository that reports no scope, singleton or
 * releasable annotations and resolves its dependency from the scope it is given.
 */
package com.obnomex.gigya.account

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRefreshAccountRepository__Factory : Factory<GigyaRefreshAccountRepository> {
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
	override fun createInstance(scope_: Scope): GigyaRefreshAccountRepository {
		// Looks up the AccountRepository binding, named GigyaManager here, so the new repository
		// wraps whatever that scope binds for the same interface it implements.
		val gigyaManager_ = (getTargetScope(scope_) as Scope).getInstance(GigyaManager::class.java) as GigyaManager
		val gigyaRefreshAccountRepository = GigyaRefreshAccountRepository(gigyaManager_)
		
		return gigyaRefreshAccountRepository
	}
}
