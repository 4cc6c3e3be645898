/*
 * Toothpick factory that builds UserAccountServer by resolving its four constructor arguments from
 * the given scope. The String argument is looked up under the CustomerName qualifier name, so a
 * binding with exactly that name must exist in the scope.
 */
package fr.m6.m6replay.feature.account.data.api

import accountinject.UserAccountUrlProvider
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "UNCHECKED_CAST")
class UserAccountServer__Factory : Factory<UserAccountServer> {
  /**
   * None of these flags reports a singleton, scope or releasable annotation for this type.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the scope it receives means dependencies are resolved from the caller's scope, not
   * from a dedicated one.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): UserAccountServer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName") as String
    val param3 = targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig
    val param4 = targetScope.getInstance(UserAccountUrlProvider::class.java) as UserAccountUrlProvider
    return UserAccountServer(param1, param2, param3, param4)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
