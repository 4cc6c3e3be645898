/*
 * Builds GetContentRatingUseCase for Toothpick by fetching its ContentRatingRepository from the
 * target scope. Every annotation query answers false, so the factory reports no singleton, scope
 * or releasable annotation.
 */
package com.obnomex.component.contentrating.domain.usecase

import repository.ContentRatingRepository
import toothpick.Factory
import toothpick.Scope

class GetContentRatingUseCase__Factory : Factory<GetContentRatingUseCase> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): GetContentRatingUseCase {
    val contentRatingRepository = getTargetScope(scope).getInstance<ContentRatingRepository>(ContentRatingRepository::class.java)
    return GetContentRatingUseCase(contentRatingRepository)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the given scope unchanged means createInstance looks up the repository in the same
   * scope it was called with.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

}
