/*
 * Creates ServiceCodeUrlTransformerFactory for Toothpick by resolving
 * GetServiceCodeFromCodeUrlUseCase and passing it to the constructor. All five annotation flags
 * return false, so Toothpick keeps no instance and repeats this construction for every injection.
 */
package com.obnomex.component.deeplink.service

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class ServiceCodeUrlTransformerFactory__Factory : Factory<ServiceCodeUrlTransformerFactory> {
  override fun createInstance(scope: Scope): ServiceCodeUrlTransformerFactory {
    // getTargetScope returns its argument, so the lookup below starts in the scope that asked for
    // the instance.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.component.deeplink.service.usecase.GetServiceCodeFromCodeUrlUseCase::class.java) as com.obnomex.component.deeplink.service.usecase.GetServiceCodeFromCodeUrlUseCase
    return ServiceCodeUrlTransformerFactory(param1)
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
