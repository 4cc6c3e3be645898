/*
 * Toothpick factory for ServiceCodeUrlFilterFactory that reports no scope, singleton or releasable
 * annotations, so it is treated as unscoped. Its only dependency, DoesServiceExistUseCase, is
 * looked up in the scope passed in, because getTargetScope returns that scope unchanged.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.usecase.DoesServiceExistUseCase

import toothpick.Factory
import toothpick.Scope

class ServiceCodeUrlFilterFactory__Factory : Factory<ServiceCodeUrlFilterFactory> {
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

override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

/**
 * Builds a new instance on each call.
 */
override fun createInstance(scope: Scope): ServiceCodeUrlFilterFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DoesServiceExistUseCase::class.java)
    return ServiceCodeUrlFilterFactory(param1
    )
  }
}
