/*
 * Toothpick factory for the single-download update use case, built in the root scope so every
 * caller gets the same instance.
 */
package fr.m6.m6replay.feature.offline.status.usecase

import fr.m6.m6replay.feature.offline.status.api.UsersDownloadServer
import toothpick.Factory
import toothpick.Scope

class UpdateRemoteDownloadStatusUseCase__Factory : Factory<fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase {
            // The server dependency is looked up in the root scope, so it must be bound there or
            // injection fails.
            val targetScope = getTargetScope(scope)
            return fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase((targetScope.getInstance(UsersDownloadServer::class.java)) as UsersDownloadServer)
          }
    /**
     * Always the root scope, so the singleton is cached there and not in the requesting child
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
            return scope.getRootScope()
          }
    override fun hasScopeAnnotation(): Boolean = true
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = true
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
  }
