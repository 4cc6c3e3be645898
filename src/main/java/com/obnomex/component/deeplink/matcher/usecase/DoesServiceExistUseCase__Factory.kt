/*
 * Toothpick factory for DoesServiceExistUseCase that reports no scope, singleton or releasable
 * annotations. It resolves ServiceConfigRepository from the scope passed in, because
 * getTargetScope returns it as is.
 */
package com.obnomex.component.deeplink.matcher.usecase

import toothpick.Factory
import toothpick.Scope

import repository.ServiceConfigRepository

class DoesServiceExistUseCase__Factory : Factory<DoesServiceExistUseCase> {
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
 * Builds a new use case on each call.
 */
override fun createInstance(scope: Scope): DoesServiceExistUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ServiceConfigRepository::class.java)
    return DoesServiceExistUseCase(param1
    )
  }
}
