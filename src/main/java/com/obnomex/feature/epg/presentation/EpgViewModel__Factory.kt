/*
 * Toothpick factory that builds EpgViewModel by resolving its four dependencies from the
 * requesting scope. It passes them to the constructor in declaration order: pager factory,
 * dispatcher provider, time repository and top-nav use case.
 */
package com.obnomex.feature.epg.presentation

import com.obnomex.feature.epg.domain.GetTopNavEntriesUseCase

import paging.EpgPagerFactory

import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.feature.time.api.TimeRepository

/** An auto-generated Factory class for com.obnomex.feature.epg.presentation.EpgViewModel */
@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING")
class EpgViewModel__Factory : Factory<EpgViewModel> {

  override fun createInstance(scope: Scope): EpgViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(EpgPagerFactory::class.java) as paging.EpgPagerFactory
    val param2 = targetScope.getInstance(DispatcherProvider::class.java) as com.obnomex.utils.coroutines.DispatcherProvider
    val param3 = targetScope.getInstance(TimeRepository::class.java) as fr.m6.m6replay.feature.time.api.TimeRepository
    // GetTopNavEntriesUseCase is resolved through its own factory, which in turn pulls the
    // EpgResourceManager from this same scope.
    val param4 = targetScope.getInstance(GetTopNavEntriesUseCase::class.java) as com.obnomex.feature.epg.domain.GetTopNavEntriesUseCase
    val component = EpgViewModel(param1, param2, param3, param4)
    return component
  }

  /**
   * Every flag is false, so the ViewModel is unscoped and each request yields a new one.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope

  }
}
