/*
 * Lets Toothpick build GetMediaUseCase, taking the Android Context it needs from the same scope
 * that was passed in.
 */
package fr.m6.m6replay.media.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetMediaUseCase__Factory : Factory<GetMediaUseCase> {

  override fun createInstance(scope: Scope): GetMediaUseCase {
    val target = getTargetScope(scope)
    return GetMediaUseCase(target.getInstance(Context::class.java)  )
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * With all flags false, Toothpick caches nothing here and builds a new GetMediaUseCase for each
   * request.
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
