/*
 * Toothpick factory that builds the load-tasks use case around the SplashTasksRunner resolved from
 * the asking scope. It reports no scope, singleton or releasable annotations, so each request
 * creates a new use case, while the runner it wraps is whatever that scope resolves.
 */
package com.obnomex.feature.splash.domain.usecase

import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import toothpick.Factory
import toothpick.Scope

class LoadSplashTasksUseCase__Factory : Factory<LoadSplashTasksUseCase> {
  override fun createInstance(scope: Scope): LoadSplashTasksUseCase {
    val splashTasksRunner: SplashTasksRunner = getTargetScope(scope).getInstance(SplashTasksRunner::class.java)
    return LoadSplashTasksUseCase(splashTasksRunner)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
