/*
 * Creates a GetRemoteAppLaunchUseCase for the Toothpick injector by resolving both of its
 * dependencies from the scope it is given and passing them in constructor order. getTargetScope
 * returns that scope unchanged, and each annotation flag answers false.
 */
package com.obnomex.component.config.domain.applaunch.usecase

import com.obnomex.component.config.domain.applaunch.AppLaunchRemoteDataSource
import com.obnomex.component.config.domain.usecase.GetConfigVersionUseCase

import toothpick.Factory
import toothpick.Scope

class GetRemoteAppLaunchUseCase__Factory : Factory<GetRemoteAppLaunchUseCase> {
  override fun createInstance(scope: Scope): GetRemoteAppLaunchUseCase {
    val targetScope = getTargetScope(scope)
    // The !! on each lookup throws a NullPointerException here if the scope yields null for either
    // dependency.
    return GetRemoteAppLaunchUseCase(
          targetScope.getInstance(AppLaunchRemoteDataSource::class.java)!!,
          targetScope.getInstance(GetConfigVersionUseCase::class.java)!!
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
