/*
 * Toothpick factory for GetConfigVersionUseCase. No annotation flag is set, so each request makes
 * a new instance in the calling scope.
 */
package com.obnomex.component.config.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetConfigVersionUseCase__Factory : Factory<GetConfigVersionUseCase> {

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): GetConfigVersionUseCase {
    val targetScope = getTargetScope(scope)
    // The version name is bound as a String under the VersionName qualifier's full name, and the
    // text must match that binding exactly.
    val param1 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName")
    return GetConfigVersionUseCase(param1)
  }
}
