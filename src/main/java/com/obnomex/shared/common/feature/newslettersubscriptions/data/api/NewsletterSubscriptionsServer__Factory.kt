/*
 * Toothpick factory that builds NewsletterSubscriptionsServer in the root scope, so every child
 * scope that asks for it shares one instance.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.api

import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope
import config.Config

class NewsletterSubscriptionsServer__Factory : Factory<NewsletterSubscriptionsServer> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }
  override fun createInstance(scope: Scope): NewsletterSubscriptionsServer {
    val targetScope = getTargetScope(scope)
    // All three dependencies are looked up in the root scope, so they must be bound there or in
    // nothing narrower.
    return NewsletterSubscriptionsServer(targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient, targetScope.getInstance(Config::class.java) as Config, targetScope.getInstance(AppManager::class.java) as AppManager)
  }
  override fun hasScopeAnnotation(): Boolean {
    return true
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
