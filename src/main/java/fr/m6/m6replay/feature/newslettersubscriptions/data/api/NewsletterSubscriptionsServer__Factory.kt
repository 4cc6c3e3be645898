package fr.m6.m6replay.feature.newslettersubscriptions.data.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class NewsletterSubscriptionsServer__Factory : Factory<NewsletterSubscriptionsServer> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  /**
   * Resolves from the root scope so that the single instance, with its OkHttpClient, Config and
   * DeviceConfig, is shared by every child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): NewsletterSubscriptionsServer {
    val targetScope = getTargetScope(scope)
    return NewsletterSubscriptionsServer(targetScope.getInstance(OkHttpClient::class.java), targetScope.getInstance(Config::class.java), targetScope.getInstance(DeviceConfig::class.java))
  }
}
