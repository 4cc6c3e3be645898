/*
 * Creates ServiceCodeUrlFilterFactory for Toothpick: createInstance resolves
 * DoesServiceExistUseCase from the scope it is given and hands it to the constructor. Every
 * annotation flag is false, so the result is unscoped and each request builds a new filter
 * factory. Because DoesServiceExistUseCase__Factory is unscoped too, each request also builds a
 * new use case.
 */
package com.obnomex.component.deeplink.service

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class ServiceCodeUrlFilterFactory__Factory : Factory<ServiceCodeUrlFilterFactory> {
  override fun createInstance(scope: Scope): ServiceCodeUrlFilterFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.component.deeplink.service.usecase.DoesServiceExistUseCase::class.java) as com.obnomex.component.deeplink.service.usecase.DoesServiceExistUseCase
    return ServiceCodeUrlFilterFactory(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
