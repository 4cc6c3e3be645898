/*
 * Toothpick factory that builds a GigyaRegisterRepository from the GigyaManager and ProfileFactory
 * bound in the scope it is called with. Every annotation flag is false, so no singleton or scope
 * is declared.
 */
package com.obnomex.gigya.register

import com.obnomex.feature.authentication.data.common.ProfileFactory
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaRegisterRepository__Factory : Factory<GigyaRegisterRepository> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): GigyaRegisterRepository {
    // getTargetScope hands back the caller's scope, so both dependencies must be bound where the
    // request is made.
    val param1 = getTargetScope(scope).getInstance(GigyaManager::class.java) as GigyaManager
    val param2 = getTargetScope(scope).getInstance(ProfileFactory::class.java) as ProfileFactory
    return GigyaRegisterRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
