/*
 * Builds ProfileIdHeadersStrategy for the Toothpick injector by resolving the profile store
 * supplier and the dispatcher provider by type from the given scope. All has* flags are false, so
 * each call builds a new instance, and each new instance starts its own profile-change
 * subscription.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import com.obnomex.utils.coroutines.DispatcherProvider
import profilestore.ProfileStoreSupplier
import toothpick.Factory
import toothpick.Scope

class ProfileIdHeadersStrategy__Factory : Factory<ProfileIdHeadersStrategy> {
  override fun createInstance(scope: Scope): ProfileIdHeadersStrategy {
    val targetScope = getTargetScope(scope)
    return ProfileIdHeadersStrategy(
      profileStoreSupplier = targetScope.getInstance(ProfileStoreSupplier::class.java),
      dispatcherProvider = targetScope.getInstance(DispatcherProvider::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
