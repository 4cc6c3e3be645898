/*
 * Toothpick factory for AppLaunchRemoteDataSourceImpl: it resolves the dependencies from the root
 * scope, and its flags mark the instance as a singleton kept in that scope.
 */
package com.obnomex.component.config.data.applaunch

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

public class AppLaunchRemoteDataSourceImpl__Factory : Factory<AppLaunchRemoteDataSourceImpl> {
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): AppLaunchRemoteDataSourceImpl {
    val targetScope = getTargetScope(scope)
    val param1: OkHttpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    // The String is a named binding keyed by the qualifier's fully qualified class name, so a
    // String bound under that exact name must exist in the root scope.
    val param2: String = targetScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.ApplaunchName") as String

    return AppLaunchRemoteDataSourceImpl(param1, param2)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}
