/*
 * Toothpick factory that builds the hot-start request use case, resolving its runner and
 * AppManager through the asking scope and passing them in constructor order. It reports every
 * annotation as absent and returns the asking scope as target, so each request gets a new
 * instance.
 */
package com.obnomex.feature.splash.domain.usecase

import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import toothpick.Factory
import toothpick.Scope

class RequestCompleteAccountTaskAtNextHotStartUseCaseImpl__Factory : Factory<RequestCompleteAccountTaskAtNextHotStartUseCaseImpl> {
  override fun createInstance(scope: Scope): RequestCompleteAccountTaskAtNextHotStartUseCaseImpl {
    // Resolved once, so both lookups go through the same scope.
    val targetScope = getTargetScope(scope)
    val splashTasksRunner: SplashTasksRunner = targetScope.getInstance(SplashTasksRunner::class.java)
    val appManager: AppManager = targetScope.getInstance(AppManager::class.java)
    return RequestCompleteAccountTaskAtNextHotStartUseCaseImpl(splashTasksRunner, appManager)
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
