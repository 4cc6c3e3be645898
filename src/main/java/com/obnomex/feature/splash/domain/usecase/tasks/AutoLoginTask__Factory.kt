/*
 * Toothpick factory for AutoLoginTask: createInstance reads UserManager, AccountTaggingPlan and
 * StackTraceTaggingPlan from the passed scope and builds a new task with them in constructor
 * order.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

import com.obnomex.utils.logging.StackTraceTaggingPlan

import com.obnomex.utils.user.UserManager

import toothpick.Factory
import toothpick.Scope

class AutoLoginTask__Factory : Factory<AutoLoginTask> {
  override fun createInstance(scope: Scope): AutoLoginTask {
    val targetScope = getTargetScope(scope)
    // StackTraceTaggingPlan here is the com.obnomex.utils.logging class, not the ErrorReporter
    // that AdvertisingIdTask imports under that alias, so the two tasks look up different
    // bindings.
    val autoLoginTask = AutoLoginTask(targetScope.getInstance(UserManager::class.java) as UserManager, targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan, targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan, )
    return autoLoginTask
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
