/*
 * Creates PremiumSubscriptionServer from a Toothpick scope by looking up each constructor
 * dependency in that same scope. Every has-annotation flag returns false, so the factory declares
 * no scope, singleton or releasable behaviour of its own.
 */
package com.obnomex.feature.premium.data.subscription.api

import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionServer__Factory : Factory<PremiumSubscriptionServer> {

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  override fun createInstance(scope: Scope): PremiumSubscriptionServer  {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(okhttp3.OkHttpClient::class.java) as okhttp3.OkHttpClient
    val param2 = targetScope.getInstance(config.Config::class.java) as config.Config
    val param3 = targetScope.getInstance(com.obnomex.feature.premium.data.offer.api.OfferConfigsProvider::class.java) as com.obnomex.feature.premium.data.offer.api.OfferConfigsProvider
    // Both string dependencies share the String type and differ only by qualifier name. Their
    // order in the constructor call below must stay platform code first, then customer name.
    val param4 = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as kotlin.String
    val param5 = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as kotlin.String
    return PremiumSubscriptionServer(param1, param2, param3, param4, param5)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
