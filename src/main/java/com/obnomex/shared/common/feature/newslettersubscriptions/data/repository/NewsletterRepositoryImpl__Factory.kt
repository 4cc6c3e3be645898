/*
 * Toothpick factory that creates a new NewsletterRepositoryImpl in the requesting scope; every
 * scope and singleton flag is false, so instances are not cached.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.repository

import com.obnomex.shared.common.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope
import analytics.NewsletterTaggingPlan

class NewsletterRepositoryImpl__Factory : Factory<NewsletterRepositoryImpl> {
  override fun createInstance(scope: Scope): NewsletterRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Each dependency is requested from the caller's scope; the server's own factory then moves
    // its creation to the root scope.
    return NewsletterRepositoryImpl(targetScope.getInstance(NewsletterSubscriptionsServer::class.java) as NewsletterSubscriptionsServer, targetScope.getInstance(UserManager::class.java) as UserManager, targetScope.getInstance(NewsletterTaggingPlan::class.java) as NewsletterTaggingPlan)
  }
  override fun getTargetScope(scope: Scope): Scope {
    // Unlike the server's factory, this keeps the caller's scope rather than moving to the root.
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
