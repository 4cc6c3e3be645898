/*
 * Builds the GigyaUserManager for Toothpick, resolving both constructor arguments from the root
 * scope whatever scope made the request, in line with its true singleton and scope flags.
 */
package fr.m6.m6replay.user

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaUserManager__Factory : Factory<GigyaUserManager> {
  override fun getTargetScope(scope: Scope): Scope {
    // Going to the root scope keeps the singleton and its dependencies from being tied to a
    // shorter-lived child scope.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): GigyaUserManager {
    val targetScope = getTargetScope(scope)
    val userStoreSupplier = targetScope.getInstance(GigyaUserStoreSupplier::class.java) 
    val gigyaManager = targetScope.getInstance(GigyaManager::class.java) 
    return GigyaUserManager(userStoreSupplier, gigyaManager)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
