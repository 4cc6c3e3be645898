/*
 * Toothpick factory that creates a new NewsletterValueFieldsRepository in the requesting scope,
 * with every scope and singleton flag false, so instances are not cached.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.repository

import com.obnomex.shared.common.feature.newslettersubscriptions.data.repository.NewsletterRepository
import toothpick.Factory
import toothpick.Scope

class NewsletterValueFieldsRepository__Factory : Factory<NewsletterValueFieldsRepository> {
  override fun createInstance(scope: Scope): NewsletterValueFieldsRepository {
    // NewsletterRepository is an interface, so this scope or a parent needs a binding from it to
    // an implementation.
    return NewsletterValueFieldsRepository(getTargetScope(scope).getInstance(NewsletterRepository::class.java) as NewsletterRepository)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
