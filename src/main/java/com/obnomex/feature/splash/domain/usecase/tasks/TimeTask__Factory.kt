/*
 * Builds TimeTask for Toothpick by resolving its only dependency from the given scope and passing
 * it to the constructor. getTargetScope hands back that same scope, and all five annotation flags
 * return false, so no scope, singleton or releasable behaviour is declared for TimeTask.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class TimeTask__Factory : Factory<TimeTask> {

    /**
     * TimeRepository is requested by interface, from the scope passed in.
     */
    override fun createInstance(scope: Scope): TimeTask {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(TimeRepository::class.java)
      return TimeTask(param1)
   }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation(): Boolean {
      return false
   }

    override fun hasSingletonAnnotation(): Boolean {
      return false
   }

    override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
   }

    override fun hasReleasableAnnotation(): Boolean {
      return false
   }

    override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
   }
}
