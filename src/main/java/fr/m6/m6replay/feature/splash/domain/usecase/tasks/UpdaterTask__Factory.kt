/*
 * Toothpick factory that builds an UpdaterTask from dependencies in the given scope. Every
 * has*Annotation method returns false and getTargetScope returns the scope unchanged, so each call
 * creates a new task there.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import config.Config
import fr.m6.m6replay.feature.splash.domain.usecase.CheckUpdateUseCase
import toothpick.Factory
import toothpick.Scope

class UpdaterTask__Factory : Factory<UpdaterTask> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): UpdaterTask {
     val targetScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order, config first, then the check-update use case,
    // each cast to its declared type.
    val param1 = targetScope.getInstance(Config::class.java) as Config
    val param2 = targetScope.getInstance(CheckUpdateUseCase::class.java) as CheckUpdateUseCase
    return UpdaterTask(param1, param2)
  }
}
