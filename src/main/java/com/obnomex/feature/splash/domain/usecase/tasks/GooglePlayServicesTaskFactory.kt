/*
 * Toothpick factory that creates a GooglePlayServicesTask from the scope's Context and
 * availability checker, with no scope or singleton flags set.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import android.content.Context
import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import toothpick.Factory
import toothpick.Scope

class GooglePlayServicesTask__Factory : Factory<GooglePlayServicesTask> {
  override fun createInstance(scope: Scope): GooglePlayServicesTask {
    // getTargetScope returns its argument, so both lookups use the scope passed in.
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(Context::class.java) as Context
    // The alias stands for PlayServicesChecker, so that is the class whose binding is looked up.
    val param2 = finalScope.getInstance(GoogleApiAvailabilityManager::class.java) as GoogleApiAvailabilityManager
    return GooglePlayServicesTask(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
