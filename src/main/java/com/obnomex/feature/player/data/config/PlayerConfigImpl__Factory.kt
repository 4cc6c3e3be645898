/*
 * Builds PlayerConfigImpl for the Toothpick injector: createInstance resolves Context and Config
 * from the target scope, in constructor order, and passes them in. Every annotation query answers
 * false, so nothing marks the class as scoped, singleton or releasable.
 */
package com.obnomex.feature.player.data.config

import toothpick.Factory
import toothpick.Scope

class PlayerConfigImpl__Factory : Factory<com.obnomex.feature.player.data.config.PlayerConfigImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.config.PlayerConfigImpl {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(android.content.Context::class.java) as android.content.Context
    val param2 = currentScope.getInstance(config.Config::class.java) as config.Config
    return com.obnomex.feature.player.data.config.PlayerConfigImpl(param1, param2)
  }
  /**
   * Returning the given scope means both dependencies are looked up from the requesting scope.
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
