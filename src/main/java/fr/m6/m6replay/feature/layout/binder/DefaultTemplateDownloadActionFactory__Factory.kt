/*
 * Toothpick factory that wires DefaultTemplateDownloadActionFactory with its four collaborators,
 * all looked up in the scope passed in. No scope or singleton flag is set, so each resolution can
 * build a new action factory. The lookup order follows the constructor's parameter order, which
 * the positional call at the end depends on.
 */
package fr.m6.m6replay.feature.layout.binder

import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase

import expiration.ExpirationTimeResourceManager

import layoutbinder.DownloadStatusContentDescriptionManager

import toothpick.Factory
import toothpick.Scope

class DefaultTemplateDownloadActionFactory__Factory : Factory<DefaultTemplateDownloadActionFactory> {
  override fun createInstance(scope: Scope): DefaultTemplateDownloadActionFactory {
    val targetScope = getTargetScope(scope)
    // Each lookup needs a binding for the exact type requested.
    // DownloadStatusContentDescriptionManager is requested by its interface, so the scope must map
    // that interface to an implementation such as DefaultDownloadStatusContentDescriptionManager.
    val param1 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    val param2 = targetScope.getInstance(DownloadStatusContentDescriptionManager::class.java) as DownloadStatusContentDescriptionManager
    val param3 = targetScope.getInstance(FormatExpirationTimeUseCase::class.java) as FormatExpirationTimeUseCase
    val param4 = targetScope.getInstance(ExpirationTimeResourceManager::class.java) as ExpirationTimeResourceManager
    return DefaultTemplateDownloadActionFactory(param1, param2, param3, param4)
  }

  /**
   * Returning the given scope means the dependencies come from wherever the request was made, not
   * from the root scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
