/*
 * Toothpick factory for ToothpickViewModelFactory that always builds in the root scope and flags
 * the class as scoped and singleton, so one instance can be kept there. The Application passed to
 * the constructor is also resolved from the root scope.
 */
package com.obnomex.utils.toothpick

import android.app.Application
import toothpick.Factory
import toothpick.Scope

public class ToothpickViewModelFactory__Factory : Factory<ToothpickViewModelFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    // Redirecting to the root scope means a request from any child scope gets the root's instance
    // and the root's Application binding.
    val scope = scope.rootScope
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ToothpickViewModelFactory {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(Application::class.java)
    return ToothpickViewModelFactory(param1)
  }
}
