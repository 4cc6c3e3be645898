/*
 * Toothpick factory that builds NewsletterRepositoryImpl with no scope or singleton flags, so each
 * createInstance call makes a new repository in the scope it is asked from.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import analytics.NewsletterTaggingPlan
import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class NewsletterRepositoryImpl__Factory : Factory<NewsletterRepositoryImpl> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): NewsletterRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The server comes from its own factory, which resolves from the root scope, so every
    // repository shares one server.
    return NewsletterRepositoryImpl(targetScope.getInstance(NewsletterSubscriptionsServer::class.java), targetScope.getInstance(UserManager2::class.java), targetScope.getInstance(NewsletterTaggingPlan::class.java))
  }
}
