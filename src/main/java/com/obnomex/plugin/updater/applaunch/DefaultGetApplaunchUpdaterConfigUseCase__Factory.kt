/*
 * Builds DefaultGetApplaunchUpdaterConfigUseCase for Toothpick by resolving its Config from the
 * requesting scope.
 */
package com.obnomex.plugin.updater.applaunch

import toothpick.Factory
import toothpick.Scope

class DefaultGetApplaunchUpdaterConfigUseCase__Factory : Factory<DefaultGetApplaunchUpdaterConfigUseCase> {

  override fun createInstance(scope: Scope): DefaultGetApplaunchUpdaterConfigUseCase {
    val targetScope = getTargetScope(scope)
    // Same Config key that ApplaunchUpdaterResourceProvider uses, so both read from whatever
    // Config the scope chain supplies; this one calls only getLongOr and needs no ConfigImpl.
    val param1 = targetScope.getInstance(config.Config::class.java)
    return DefaultGetApplaunchUpdaterConfigUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
