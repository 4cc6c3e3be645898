/*
 * Toothpick factory that builds UserAccountUrlProviderImpl from the Config instance found in the
 * scope it is given.
 */
package fr.m6.m6replay.feature.account.data.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "UNCHECKED_CAST")
class UserAccountUrlProviderImpl__Factory : Factory<UserAccountUrlProviderImpl> {
  /**
   * Every flag is false, so no singleton, scope or releasable behaviour is declared for this type.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Resolution happens in the caller's scope, and no other scope is targeted.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): UserAccountUrlProviderImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java) as Config
    return UserAccountUrlProviderImpl(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
