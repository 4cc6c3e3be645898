/*
 * Creates StaticSplashTask for Toothpick. The task has no dependencies, so createInstance never
 * reads the scope. getTargetScope returns the given scope, and every annotation flag is false.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import toothpick.Factory
import toothpick.Scope

class StaticSplashTask__Factory : Factory<StaticSplashTask> {

    override fun createInstance(scope: Scope): StaticSplashTask {
      return StaticSplashTask()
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
