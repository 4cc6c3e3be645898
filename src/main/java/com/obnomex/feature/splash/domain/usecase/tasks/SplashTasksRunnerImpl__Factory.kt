/*
 * Builds SplashTasksRunnerImpl for Toothpick. createInstance resolves an
 * AnimatedSplashReadyConsumer and a SplashTaskTree from the scope it receives and passes them to
 * the constructor in that order. getTargetScope returns that same scope, and every annotation flag
 * is false, so no scope, singleton or releasable annotation is declared.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import splash.SplashTaskTree
import com.obnomex.feature.splash.AnimatedSplashReadyConsumer
import toothpick.Factory
import toothpick.Scope

class SplashTasksRunnerImpl__Factory : Factory<SplashTasksRunnerImpl> {

    override fun createInstance(scope: Scope): SplashTasksRunnerImpl {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(AnimatedSplashReadyConsumer::class.java)
      // SplashModule binds SplashTaskTree to DefaultRootSplashNodeFactory, so that class supplies
      // the tree here.
      val param2 = targetScope.getInstance(SplashTaskTree::class.java)
      return SplashTasksRunnerImpl(param1, param2)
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
