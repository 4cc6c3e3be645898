/*
 * Toothpick factory that builds a ContentRatingRepositoryImpl in the scope it is asked in, and
 * reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.component.contentrating.data.repository

import toothpick.Factory
import toothpick.Scope

class ContentRatingRepositoryImpl__Factory : Factory<fr.m6.m6replay.component.contentrating.data.repository.ContentRatingRepositoryImpl> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.component.contentrating.data.repository.ContentRatingRepositoryImpl {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer::class.java) as fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer
    val param2 = scope.getInstance(fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider::class.java) as fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider
    return fr.m6.m6replay.component.contentrating.data.repository.ContentRatingRepositoryImpl(param1, param2)
  }

  /**
   * Returning the given scope with no singleton flag lets each request build a new repository. Its
   * ContentRatingServer still comes from the root, because that factory targets the root scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
