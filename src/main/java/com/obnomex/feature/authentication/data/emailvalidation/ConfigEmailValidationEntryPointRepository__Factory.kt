/*
 * Toothpick factory that builds ConfigEmailValidationEntryPointRepository with the Config bound in
 * the requesting scope, creating a new repository on every request.
 */
package com.obnomex.feature.authentication.data.emailvalidation

import config.Config
import toothpick.Factory
import toothpick.Scope

class ConfigEmailValidationEntryPointRepository__Factory : Factory<ConfigEmailValidationEntryPointRepository> {
  override fun createInstance(scope: Scope): ConfigEmailValidationEntryPointRepository {
    val targetScope = getTargetScope(scope)
    // Because getTargetScope returns its argument, Config is looked up in the caller's scope. The
    // unset annotation flags mean nothing is cached.
    return ConfigEmailValidationEntryPointRepository(targetScope.getInstance(Config::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
