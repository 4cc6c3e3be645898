/*
 * Creates the one GigyaSdkProviderImpl in the root scope. getTargetScope maps any scope to its
 * root, and the dependencies are resolved there. The scope and singleton flags are true, so
 * Toothpick keeps that instance and hands the same one to every scope.
 */
package com.obnomex.plugin.gigya.common

import android.app.Application

import config.Config
import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

class GigyaSdkProviderImpl__Factory : Factory<GigyaSdkProviderImpl> {
  override fun getTargetScope(scope: Scope): Scope {
    // Because lookup starts at the root, DispatcherProvider, Application and Config must be bound
    // at root level, not only in a child scope.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): GigyaSdkProviderImpl {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
    val param2 = parentScope.getInstance(Application::class.java) as Application
    val param3 = parentScope.getInstance(Config::class.java) as Config
    return GigyaSdkProviderImpl(param1, param2, param3)
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
