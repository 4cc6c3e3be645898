/*
 * Toothpick factory that builds NewsletterValueFieldsRepository by resolving
 * NewsletterSubscriptionRepository from the given scope. Every annotation query returns false and
 * getTargetScope returns its argument, so the binding declares no scope, singleton or releasable
 * marking.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import app.newsletter2.NewsletterSubscriptionRepository
import toothpick.Factory
import toothpick.Scope

class NewsletterValueFieldsRepository__Factory : Factory<NewsletterValueFieldsRepository> {
  override fun hasScopeAnnotation(): Boolean  = false

  override fun getTargetScope(scope: Scope): Scope  = scope

  override fun createInstance(scope: Scope): NewsletterValueFieldsRepository  
      {
    return NewsletterValueFieldsRepository(
    getTargetScope(scope).getInstance(NewsletterSubscriptionRepository::class.java)
    )
  }

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

}
