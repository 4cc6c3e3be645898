/*
 * Toothpick factory that creates a CastabilityViewModel. It fetches the layout use case, the time
 * repository and the deep-link creator from the given scope and passes them to the constructor in
 * that order. Every annotation flag returns false, so the class declares no scope, singleton or
 * releasable annotation.
 */
package com.obnomex.feature.cast.domain.viewmodel

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase

import fr.m6.m6replay.feature.time.api.TimeRepository

import fr.m6.m6replay.deeplink.DeepLinkCreator

import toothpick.Factory
import toothpick.Scope

public class CastabilityViewModel__Factory : Factory<com.obnomex.feature.cast.domain.viewmodel.CastabilityViewModel> {
  public override fun createInstance(scope: Scope): com.obnomex.feature.cast.domain.viewmodel.CastabilityViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetLayoutUseCase::class.java)
    val param2 = targetScope.getInstance(TimeRepository::class.java)
    val param3 = targetScope.getInstance(DeepLinkCreator::class.java)
    return CastabilityViewModel(param1, param2, param3)
  }

  /**
   * The given scope is used as is.
   */
  public override fun getTargetScope(scope: Scope): Scope {
            return scope;
        }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
