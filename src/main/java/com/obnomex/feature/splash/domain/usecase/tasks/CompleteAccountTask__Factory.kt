/*
 * Toothpick factory that creates a new CompleteAccountTask per call, resolving
 * IsAccountCompleteUseCase and the user manager from the given scope.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class CompleteAccountTask__Factory : Factory<CompleteAccountTask> {
  override fun createInstance(scope: Scope): CompleteAccountTask {
    val targetScope = getTargetScope(scope)
    // UserManager is the alias of fr.m6.m6replay.user.UserManager2, so this looks up that class,
    // not the com.obnomex.utils.user.UserManager that AutoLoginTask takes.
    val completeAccountTask = CompleteAccountTask(targetScope.getInstance(IsAccountCompleteUseCase::class.java) as IsAccountCompleteUseCase, targetScope.getInstance(UserManager::class.java) as UserManager, )
    return completeAccountTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
