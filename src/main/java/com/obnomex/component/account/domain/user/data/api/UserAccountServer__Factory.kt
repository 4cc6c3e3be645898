/*
 * Toothpick factory for UserAccountServer. It fetches the OkHttpClient and the URL provider by
 * type, and fetches the two Strings by the fully qualified names of their qualifier annotations.
 */
package com.obnomex.component.account.domain.user.data.api

import com.obnomex.component.account.domain.user.data.inject.UserAccountUrlProvider
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class UserAccountServer__Factory : Factory<UserAccountServer> {
  override fun createInstance(scope: Scope): UserAccountServer {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    return UserAccountServer(parentScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
        parentScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.CustomerName") as String, parentScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.PlatformCode") as String,
        parentScope.getInstance(UserAccountUrlProvider::class.java) as UserAccountUrlProvider)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope or singleton flag is set, so each instance this factory creates builds its own
   * Retrofit client.
   */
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
