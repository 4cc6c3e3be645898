/*
 * Builds IsUserConnectedUseCase for Toothpick from the scope that asks, with all scope and
 * singleton flags false, so every call makes a fresh use case around whatever UserStoreSupplier
 * that scope resolves.
 */
package fr.m6.m6replay.user

import app.connection.UserStoreSupplier
import toothpick.Factory
import toothpick.Scope

class IsUserConnectedUseCase__Factory : Factory<IsUserConnectedUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): IsUserConnectedUseCase {
    val targetScope = getTargetScope(scope)
    // Only the interface type is requested, so the scope's binding decides which store
    // implementation is used.
    val userStore = targetScope.getInstance(UserStoreSupplier::class.java) 
    return IsUserConnectedUseCase(userStore)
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
