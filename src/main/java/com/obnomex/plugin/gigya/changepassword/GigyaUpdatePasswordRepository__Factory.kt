/*
 * Creates a GigyaUpdatePasswordRepository by resolving a Context and a GigyaManager from the
 * caller's scope. getTargetScope returns that same scope, and all annotation flags are false, so
 * every request builds a fresh instance.
 */
package com.obnomex.plugin.gigya.changepassword

import android.content.Context

import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

class GigyaUpdatePasswordRepository__Factory : Factory<GigyaUpdatePasswordRepository> {
  override fun createInstance(scope: Scope): GigyaUpdatePasswordRepository {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The arguments are fetched in constructor order, and the scope needs bindings for both types.
    val param1 = parentScope.getInstance(Context::class.java) as Context
    val param2 = parentScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaUpdatePasswordRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
