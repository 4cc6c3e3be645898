/*
 * Toothpick factory for ServiceCodeUrlTransformerFactory whose annotation checks all return false,
 * so the class is treated as unscoped. createInstance resolves GetServiceCodeFromCodeUrlUseCase
 * from the caller's scope, which getTargetScope returns unchanged.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.usecase.GetServiceCodeFromCodeUrlUseCase

import toothpick.Factory
import toothpick.Scope

class ServiceCodeUrlTransformerFactory__Factory : Factory<ServiceCodeUrlTransformerFactory> {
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
 * Builds a new instance on each call and passes the resolved use case as the only argument.
 */
override fun createInstance(scope: Scope): ServiceCodeUrlTransformerFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetServiceCodeFromCodeUrlUseCase::class.java)
    return ServiceCodeUrlTransformerFactory(param1
    )
  }
}
