/*
 * Builds NorreMexRepositoryImpl for Toothpick by resolving its NorreMexServer from the given
 * scope, and its flags report no singleton, releasable or scope annotation.
 */
package com.obnomex.feature.norremex.data.repository

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import toothpick.Factory
import toothpick.Scope

class NorreMexRepositoryImpl__Factory : Factory<NorreMexRepositoryImpl> {
  override fun createInstance(scope: Scope): NorreMexRepositoryImpl {
    // getTargetScope returns the scope it is passed, so the server lookup happens in the caller's
    // own scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(NorreMexServer::class.java) as NorreMexServer
    return NorreMexRepositoryImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
