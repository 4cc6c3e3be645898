/*
 * Toothpick factory for the offline title lookup. The storage DAO, imported as DownloadApi, is
 * resolved from whichever scope asks, and no instance is cached.
 */
package fr.m6.m6replay.feature.offline.usecase

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetOfflineVideoTitleUseCaseImpl__Factory : Factory<fr.m6.m6replay.feature.offline.usecase.GetOfflineVideoTitleUseCaseImpl> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.usecase.GetOfflineVideoTitleUseCaseImpl {
            val targetScope = getTargetScope(scope)
            // The DAO is taken from the requesting scope, so that scope or one of its parents must
            // bind it.
            return fr.m6.m6replay.feature.offline.usecase.GetOfflineVideoTitleUseCaseImpl((targetScope.getInstance(DownloadApi::class.java)) as DownloadApi)
          }
    /**
     * Returns the requesting scope unchanged, unlike the singleton factories, which move up to the
     * root.
     */
    override fun getTargetScope(scope: Scope): Scope {
            return scope
          }
    /**
     * All false: the class has no scope, singleton or releasable annotation, so every injection
     * builds a new instance.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
  }
