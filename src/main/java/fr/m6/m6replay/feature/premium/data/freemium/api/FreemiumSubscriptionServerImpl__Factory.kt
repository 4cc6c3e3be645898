/*
 * Builds a FreemiumSubscriptionServerImpl for Toothpick by resolving its eight constructor
 * dependencies from the requesting scope and passing them to the constructor in order. These
 * dependencies are config, a pack-config provider, four converters, the FreemiumSubscriptionServer
 * and a SubscriptionStateSource. Every annotation flag returns false, so Toothpick neither caches
 * the result as a singleton nor binds it to a particular scope.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import config.Config
import app.premium.subscription3.SubscriptionStateSource
import fr.m6.m6replay.feature.premium.data.freemium.PackConfigProvider
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumPackUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumProductsUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionsUseCase
import toothpick.Factory
import toothpick.Scope

class FreemiumSubscriptionServerImpl__Factory : Factory<FreemiumSubscriptionServerImpl> {
  override fun createInstance(scope: Scope): FreemiumSubscriptionServerImpl {
    // The target is the scope that made the request, so each dependency is looked up from there
    // rather than from the root.
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java)
    val packConfigProvider = targetScope.getInstance(PackConfigProvider::class.java)
    val packUseCase = targetScope.getInstance(ConvertFreemiumPackUseCase::class.java)
    val subscriptionsUseCase = targetScope.getInstance(ConvertFreemiumSubscriptionsUseCase::class.java)
    val subscriptionUseCase = targetScope.getInstance(ConvertFreemiumSubscriptionUseCase::class.java)
    val productsUseCase = targetScope.getInstance(ConvertFreemiumProductsUseCase::class.java)
    val server = targetScope.getInstance(FreemiumSubscriptionServer::class.java)
    // The SubscriptionStateSource binding is held under the name authenticationStrategy and is
    // passed as the last argument.
    val authenticationStrategy = targetScope.getInstance(SubscriptionStateSource::class.java)
    // Arguments are positional, so any change to the order of the constructor's parameters must be
    // repeated here.
    return FreemiumSubscriptionServerImpl(config, packConfigProvider, packUseCase, subscriptionsUseCase, subscriptionUseCase, productsUseCase, server, authenticationStrategy)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
