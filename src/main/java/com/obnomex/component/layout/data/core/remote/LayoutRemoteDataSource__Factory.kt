/*
 * Builds LayoutRemoteDataSource for the Toothpick injector and resolves each constructor argument
 * from the root scope. Collaborators are looked up by class, and the four injected strings are
 * looked up as String keyed by their qualifier annotation's fully qualified name. The flags report
 * a singleton scope annotation and no releasable or provides annotations.
 */
package com.obnomex.component.layout.data.core.remote

import config.Config
import navigation.NavigationStoreConsumer
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import stories.StoriesLayoutDataInterceptor
import toothpick.Factory
import toothpick.Scope

internal class LayoutRemoteDataSource__Factory : Factory<LayoutRemoteDataSource> {
  override fun getTargetScope(scope: Scope): Scope {
    // Always resolves from the root scope, whatever scope asks, so the single instance lives
    // there.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): LayoutRemoteDataSource {
    val targetScope = getTargetScope(scope)
    // The four String arguments differ only by qualifier name, so their order must match the
    // constructor's; swapping two still compiles but passes the wrong values.
    return  LayoutRemoteDataSource(
      targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
      targetScope.getInstance(Config::class.java) as Config,
      targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String,
      targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as String,
      targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CapacityToken") as String,
      targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.NavigationName") as String,
      targetScope.getInstance(ConnectivityChecker::class.java) as ConnectivityChecker,
      targetScope.getInstance(NavigationStoreConsumer::class.java) as NavigationStoreConsumer,
      targetScope.getInstance(StoriesLayoutDataInterceptor::class.java) as StoriesLayoutDataInterceptor
    )
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
