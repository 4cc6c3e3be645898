/*
 * Lets Toothpick build GetCurrentLiveVideoItemUseCase, pulling both dependencies from the scope
 * that getTargetScope returns, which is the caller's own scope.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import toothpick.Factory
import toothpick.Scope

internal class GetCurrentLiveVideoItemUseCase__Factory : Factory<GetCurrentLiveVideoItemUseCase> {

  override fun createInstance(scope: Scope): GetCurrentLiveVideoItemUseCase {
    // The arguments follow constructor order: the UpdateLiveVideoItemsUseCase first, then the
    // timestamp source provider.
    val target = getTargetScope(scope)
    return GetCurrentLiveVideoItemUseCase(target.getInstance(UpdateLiveVideoItemsUseCase::class.java)  , target.getInstance(PlayerStateTimestampSourceProvider::class.java)  )
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * All flags are false, so there is no scope or singleton binding and every createInstance call
   * yields a new use case.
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
