/*
 * Toothpick factory that builds a new ConfigTask on each createInstance call, passing it the
 * EnsureConfigIsReadyRxUseCase bound in the given scope, which getTargetScope returns unchanged.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.config.domain.loader.usecase.EnsureConfigIsReadyRxUseCase

import toothpick.Factory
import toothpick.Scope

class ConfigTask__Factory : Factory<ConfigTask> {
  override fun createInstance(scope: Scope): ConfigTask {
    val targetScope = getTargetScope(scope)
    val configTask = ConfigTask(targetScope.getInstance(EnsureConfigIsReadyRxUseCase::class.java) as EnsureConfigIsReadyRxUseCase, )
    return configTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The false flags mark the task as neither singleton nor scoped for Toothpick.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
