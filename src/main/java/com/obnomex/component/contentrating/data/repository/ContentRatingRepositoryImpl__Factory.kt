/*
 * Tells Toothpick how to build ContentRatingRepositoryImpl from a ContentRatingServer and a
 * LocalContentRatingProvider looked up in the requesting scope. All annotation flags are false, so
 * the repository is unscoped: it is not cached and each lookup builds a new one. The provider it
 * receives is still the single root-scope instance, because the provider's own factory sends
 * creation to the root scope.
 */
package com.obnomex.component.contentrating.data.repository

import com.obnomex.component.contentrating.data.api.ContentRatingServer
import com.obnomex.component.contentrating.data.localstorage.LocalContentRatingProvider
import toothpick.Factory
import toothpick.Scope

class ContentRatingRepositoryImpl__Factory : Factory<ContentRatingRepositoryImpl> {

  override fun createInstance(scope: Scope): ContentRatingRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val parentScopeInstance0 = targetScope.getInstance(ContentRatingServer::class.java) as
        ContentRatingServer
    val parentScopeInstance1 = targetScope.getInstance(LocalContentRatingProvider::class.java) as
        LocalContentRatingProvider
    return ContentRatingRepositoryImpl(parentScopeInstance0, parentScopeInstance1)
  }

  /**
   * Resolving in the given scope lets a child scope supply its own ContentRatingServer binding.
   */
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
