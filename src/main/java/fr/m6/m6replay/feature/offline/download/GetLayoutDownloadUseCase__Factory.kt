/*
 * Toothpick factory for GetLayoutDownloadUseCase. createInstance takes the LayoutServer from the
 * scope that getTargetScope returns unchanged and passes it to the constructor. Because each
 * annotation query returns false, instances are neither singletons nor releasable and are built
 * per request.
 */
package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.layout.api.LayoutServer
import toothpick.Factory
import toothpick.Scope

class GetLayoutDownloadUseCase__Factory : Factory<GetLayoutDownloadUseCase> {
  override fun createInstance(scope: Scope): GetLayoutDownloadUseCase {
    val targetScope = getTargetScope(scope)
    return (GetLayoutDownloadUseCase(targetScope.getInstance(LayoutServer::class.java)))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
