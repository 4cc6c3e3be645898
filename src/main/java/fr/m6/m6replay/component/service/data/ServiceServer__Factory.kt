/*
 * Toothpick factory for the singleton ServiceServer. It resolves its target scope through
 * ScopeHelper.rootScopeOf and pulls the OkHttpClient, Config, DeviceConfig and customer parameter
 * from it. It passes them to the constructor in the order the constructor declares them.
 * hasScopeAnnotation and hasSingletonAnnotation return true, so one instance is shared within that
 * scope.
 */
package fr.m6.m6replay.component.service.data

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import scopes.ScopeHelper
import toothpick.Factory
import toothpick.Scope

class ServiceServer__Factory : Factory<ServiceServer> {
  override fun getTargetScope(scope: Scope): Scope {
    val scopeName = """scope"""
    val semanticKey = """scope.rootScope"""
    return ScopeHelper.rootScopeOf(scope, scopeName, semanticKey)
  }

  override fun createInstance(scope: Scope): ServiceServer {
    val targetScope = getTargetScope(scope)
    val httpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val config = targetScope.getInstance(Config::class.java) as Config
    val appManager = targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig
    // The String is fetched under the CustomerParameter qualifier name, which matches the
    // constructor's annotation, so it is told apart from any other String bindings.
    val customerParameter = (targetScope.getInstance(String::class.java, """fr.m6.m6replay.common.inject.annotation.CustomerParameter""") as String)
    return ServiceServer(httpClient, config, appManager, customerParameter)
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

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
