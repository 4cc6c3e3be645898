/*
 * Builds DefaultTemplateDownloadActionFactory for Toothpick by resolving its four constructor
 * dependencies from the scope it is asked in.
 */
package com.obnomex.feature.offline.presentation.mobile.binder

import com.obnomex.feature.offline.domain.mobile.expiration.FormatExpirationTimeUseCase

import fr.m6.m6replay.feature.offline.download.DownloadManager

import expiration.ExpirationTimeResourceManager

import binding.DownloadStatusContentDescriptionManager

import toothpick.Factory
import toothpick.Scope

class DefaultTemplateDownloadActionFactory__Factory : Factory<com.obnomex.feature.offline.presentation.mobile.binder.DefaultTemplateDownloadActionFactory> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.presentation.mobile.binder.DefaultTemplateDownloadActionFactory {
    // The target scope is resolved first so that every dependency comes from the same scope, and
    // getTargetScope returns the given scope unchanged.
    val targetScope = getTargetScope(scope)
    // Each lookup needs a binding in that scope, and the cast throws ClassCastException if a
    // binding holds another type. The order matches the constructor parameters.
    val param1 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    val param2 = targetScope.getInstance(DownloadStatusContentDescriptionManager::class.java) as DownloadStatusContentDescriptionManager
    val param3 = targetScope.getInstance(FormatExpirationTimeUseCase::class.java) as FormatExpirationTimeUseCase
    val param4 = targetScope.getInstance(ExpirationTimeResourceManager::class.java) as ExpirationTimeResourceManager
    return com.obnomex.feature.offline.presentation.mobile.binder.DefaultTemplateDownloadActionFactory(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * All flags are false, so the instance is unscoped and a new one is built for each injection.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
