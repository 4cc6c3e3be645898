/*
 * Toothpick factory that creates a ConfigStateStore from the scope's timestamp source and config
 * source. No annotation flag is set, so each request builds a fresh store in the calling scope.
 */
package com.obnomex.component.config.domain.state

import app.config.sources.ConfigSource
import app.timing.TimestampSource as ElapsedRealtime
import toothpick.Factory
import toothpick.Scope

class ConfigStateStore__Factory : Factory<ConfigStateStore> {

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ConfigStateStore {
    val targetScope = getTargetScope(scope)
    // ElapsedRealtime is an import alias, so the binding looked up here is TimestampSource.
    val param1 = targetScope.getInstance(ElapsedRealtime::class.java)
    val param2 = targetScope.getInstance(ConfigSource::class.java)
    return ConfigStateStore(param1, param2)
  }
}
