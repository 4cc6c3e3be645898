/*
 * Toothpick factory that assembles a LayoutServer from nine dependencies, all resolved in the root
 * scope. Three of those dependencies share the String type and are told apart only by their
 * qualifier names. The scope and singleton flags both return true, so Toothpick treats the server
 * as scoped to the root and keeps a single instance there.
 */
package fr.m6.m6replay.feature.layout.api

import config.Config

import fr.m6.m6replay.manager.AppManager
import network.ConnectivityChecker

import navigation.NavigationStoreConsumer
import app.lambda.NavigationInfoCallback

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

class LayoutServer__Factory : Factory<LayoutServer> {
  override fun createInstance(scope: Scope): LayoutServer {
    val targetScope = getTargetScope(scope)
    // The order of the params must match the LayoutServer constructor positions exactly; swapping
    // two same-typed arguments, such as two of the Strings, would still compile.
    val param1 = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = targetScope.getInstance(Config::class.java) as Config
    val param3 = targetScope.getInstance(AppManager::class.java) as AppManager
    // Each String lookup needs a binding registered under this exact qualifier name; a plain
    // String binding would not satisfy it.
    val param4 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName") as String
    val param5 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CapacityToken") as String
    val param6 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.NavigationName") as String
    val param7 = targetScope.getInstance(ConnectivityChecker::class.java) as ConnectivityChecker
    val param8 = targetScope.getInstance(NavigationStoreConsumer::class.java) as NavigationStoreConsumer
    val param9 = targetScope.getInstance(NavigationInfoCallback::class.java) as NavigationInfoCallback
    return LayoutServer(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  /**
   * Returning rootScope means a request from any child scope resolves its dependencies and stores
   * the instance at the root, so every caller shares one server.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  /**
   * Together with hasScopeAnnotation returning true, this makes the root-scoped instance a
   * singleton rather than a new object per lookup.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
