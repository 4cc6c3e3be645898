/*
 * Builds UpdaterTask for Toothpick. createInstance resolves Config and CheckUpdateUseCase from the
 * scope it receives, in constructor order, and returns the task. getTargetScope returns that scope
 * unchanged, and every annotation flag is false.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import config.Config
import com.obnomex.feature.updater.CheckUpdateUseCase
import toothpick.Factory
import toothpick.Scope

class UpdaterTask__Factory : Factory<UpdaterTask> {

    override fun createInstance(scope: Scope): UpdaterTask {
      val targetScope = getTargetScope(scope)
      // UpdaterTask later casts this Config to ConfigImpl, so the scope must supply that
      // implementation.
      val param1 = targetScope.getInstance(Config::class.java)
      val param2 = targetScope.getInstance(CheckUpdateUseCase::class.java)
      return UpdaterTask(param1, param2)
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
