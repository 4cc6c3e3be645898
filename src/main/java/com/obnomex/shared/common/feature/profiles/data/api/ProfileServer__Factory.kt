/*
 * Toothpick factory that builds ProfileServer in the root scope. With the scope and singleton
 * flags set, one instance is kept there and shared by every child scope that asks for it.
 */
package com.obnomex.shared.common.feature.profiles.data.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class ProfileServer__Factory : Factory<com.obnomex.shared.common.feature.profiles.data.api.ProfileServer> {

  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.data.api.ProfileServer {
    val targetScope = getTargetScope(scope)
    val component0 = targetScope.getInstance(OkHttpClient::class.java)
    val component1 = targetScope.getInstance(Config::class.java)
    // The two constructor Strings are told apart by named bindings whose names are the qualifier
    // annotations' full class names. Swapping these lines would swap platform code and customer
    // name.
    val component2 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
    val component3 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName")

    return ProfileServer(component0, component1, component2, component3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasReleasableAnnotation(): Boolean = false
}
