/*
 * Toothpick factory that builds a TimeTask from two dependencies pulled from the scope it is
 * given. Every has*Annotation method returns false and getTargetScope returns its argument
 * unchanged, so each call creates a fresh instance in the caller's scope, with no singleton or
 * releasable handling.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class TimeTask__Factory : Factory<TimeTask> {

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

  override fun createInstance(scope: Scope): TimeTask {
     // Dependencies are fetched in constructor order, geolocation use case first, then the time
     // repository.
     val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetLocalGeolocationUseCase::class.java) as GetLocalGeolocationUseCase
    val param2 = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
    return TimeTask(param1, param2)
  }
}
