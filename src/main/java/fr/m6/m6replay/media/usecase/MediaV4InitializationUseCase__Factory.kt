/*
 * Lets Toothpick build MediaV4InitializationUseCase, resolving the content rating use case and the
 * Context from the scope passed in.
 */
package fr.m6.m6replay.media.usecase

import android.content.Context
import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import toothpick.Factory
import toothpick.Scope

class MediaV4InitializationUseCase__Factory : Factory<MediaV4InitializationUseCase> {

  override fun createInstance(scope: Scope): MediaV4InitializationUseCase {
    val target = getTargetScope(scope)
    // The arguments follow constructor order: GetContentRatingUseCase first, then Context.
    return MediaV4InitializationUseCase(target.getInstance(GetContentRatingUseCase::class.java)  , target.getInstance(Context::class.java)  )
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * With all flags false each instance is new, but the lock state stays shared because it lives in
   * the companion.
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
