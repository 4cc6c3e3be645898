/*
 * Lets Toothpick build a GetDownloadsStatusUseCase from two instances resolved in the scope: the
 * list use case and the per-download status use case.
 */
package fr.m6.m6replay.media.download.usecases

import toothpick.Factory
import toothpick.Scope

public class GetDownloadsStatusUseCase__Factory : Factory<GetDownloadsStatusUseCase> {
  override fun createInstance(
      scope: Scope): GetDownloadsStatusUseCase {
    val targetScope = getTargetScope(scope)
    // Both dependencies are resolved as instances, in constructor order, before the use case is
    // created.
    val getDownloadsUseCase = targetScope.getInstance(GetDownloadsUseCase::class.java) as GetDownloadsUseCase
    val getDownloadStatusUseCase = targetScope.getInstance(GetDownloadStatusUseCase::class.java) as GetDownloadStatusUseCase
    val getDownloadsStatusUseCase = GetDownloadsStatusUseCase(getDownloadsUseCase, getDownloadStatusUseCase)
    return getDownloadsStatusUseCase
  }

  /**
   * The requesting scope is returned unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags return false, so Toothpick applies no scope, singleton or releasable handling.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
