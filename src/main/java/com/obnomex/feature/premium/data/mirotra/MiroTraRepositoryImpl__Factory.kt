package com.obnomex.feature.premium.data.mirotra

import com.obnomex.feature.premium.data.mirotra.api.MiroTraServer
import toothpick.Factory
import toothpick.Scope

/**
 * Resolves MiroTraServer from the requesting scope; with every annotation flag false, each
 * request creates a fresh repository instead of sharing one.
 */
class MiroTraRepositoryImpl__Factory : Factory<MiroTraRepositoryImpl> {
  override fun createInstance(scope: Scope): MiroTraRepositoryImpl {
    val targetScope = getTargetScope(scope)
    return MiroTraRepositoryImpl(targetScope.getInstance(MiroTraServer::class.java) as MiroTraServer)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
