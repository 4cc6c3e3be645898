/*
 * Builds UpfrontTokenRepositoryImpl for Toothpick: createInstance resolves DrmServer from the
 * target scope and passes it to the internal constructor. The annotation queries all answer false,
 * so this repository is unscoped even though its DrmServer is a root-scope singleton.
 */
package com.obnomex.feature.player.data.drm

import toothpick.Factory
import toothpick.Scope

class UpfrontTokenRepositoryImpl__Factory : Factory<com.obnomex.feature.player.data.drm.UpfrontTokenRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.drm.UpfrontTokenRepositoryImpl {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(com.obnomex.feature.player.data.drm.remote.DrmServer::class.java) as com.obnomex.feature.player.data.drm.remote.DrmServer
    return com.obnomex.feature.player.data.drm.UpfrontTokenRepositoryImpl(param1)
  }
  /**
   * Lookup starts from the requesting scope; DrmServer's own factory sends its creation to the
   * root.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
