/*
 * Toothpick factory that builds GetContentRatingUseCase in the requesting scope and reports no
 * scope or singleton annotation, so each request builds a new one.
 */
package fr.m6.m6replay.component.contentrating.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetContentRatingUseCase__Factory : Factory<fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase {
    val scope = getTargetScope(scope)
    // Resolved by interface type, so the scope needs a binding from ContentRatingRepository to an
    // implementation.
    val param1 = scope.getInstance(repository.ContentRatingRepository::class.java) as repository.ContentRatingRepository
    return fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase(param1)
  }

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
