/*
 * Toothpick factory that builds a new ParentalControlRepositoryImpl in the requesting scope for
 * each request. It passes in the ParentalControlServer that this scope resolves. Because the
 * server's factory targets the root scope, repositories built in different scopes get one shared
 * server.
 */
package com.obnomex.feature.parentalcontrol.data.repository

import com.obnomex.feature.parentalcontrol.data.api.ParentalControlServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ParentalControlRepositoryImpl__Factory : Factory<ParentalControlRepositoryImpl> {
  override fun createInstance(scope: Scope): ParentalControlRepositoryImpl {
    val targetScope = getTargetScope(scope)
    return ParentalControlRepositoryImpl(targetScope.getInstance(ParentalControlServer::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
