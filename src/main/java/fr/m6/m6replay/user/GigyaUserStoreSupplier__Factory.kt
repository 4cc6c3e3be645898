/*
 * Builds GigyaUserStoreSupplier for Toothpick in whichever scope asks, with no scope or singleton
 * flags set. Each createInstance call constructs a new supplier, and with it a new subscription to
 * the repository and a new state subject.
 */
package fr.m6.m6replay.user

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaUserStoreSupplier__Factory : Factory<GigyaUserStoreSupplier> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): GigyaUserStoreSupplier {
    val targetScope = getTargetScope(scope)
    val gigyaManager = targetScope.getInstance(GigyaManager::class.java) 
    return GigyaUserStoreSupplier(gigyaManager)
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
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
