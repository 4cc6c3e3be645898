/*
 * Builds GigyaAccountProvider for Toothpick by resolving the account repository, imported here
 * under the GigyaManager alias, from the scope it is given. All annotation flags are false, so
 * each request makes a new instance.
 */
package com.obnomex.plugin.gigya.account

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaAccountProvider__Factory : Factory<GigyaAccountProvider> {

  override fun createInstance(scope: Scope): GigyaAccountProvider {
    val param1 =
        getTargetScope(scope).getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaAccountProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
