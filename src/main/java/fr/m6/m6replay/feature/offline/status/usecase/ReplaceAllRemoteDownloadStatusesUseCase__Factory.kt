/*
 * Toothpick factory that builds the replace-all use case from the root scope, so one shared
 * instance serves every scope.
 */
package fr.m6.m6replay.feature.offline.status.usecase

import fr.m6.m6replay.feature.offline.status.api.UsersDownloadServer
import toothpick.Factory
import toothpick.Scope

class ReplaceAllRemoteDownloadStatusesUseCase__Factory : Factory<fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase {
            // Resolving from the target scope (the root) means the server must be bound there.
            val targetScope = getTargetScope(scope)
            return fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase((targetScope.getInstance(UsersDownloadServer::class.java)) as UsersDownloadServer)
          }
    /**
     * Returns the root scope whatever scope asked, so the singleton is created and cached once for
     * the app, not once per child scope.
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
