/*
 * Lets the Toothpick injector build InterestsUsersServer: createInstance pulls OkHttpClient,
 * DeviceConfig and Config from the scope and passes them in constructor order.
 */
package fr.m6.m6replay.feature.interests.data.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class InterestsUsersServer__Factory : Factory<InterestsUsersServer> {
  override fun createInstance(scope: Scope): InterestsUsersServer {
    // The target scope is the scope passed in, so every argument is resolved from the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    var param1: OkHttpClient
    param1 = parentScope.getInstance(OkHttpClient::class.java)
    var param2: DeviceConfig
    param2 = parentScope.getInstance(DeviceConfig::class.java)
    var param3: Config
    param3 = parentScope.getInstance(Config::class.java)
    return InterestsUsersServer(param1, param2, param3)
  }

  /**
   * With every flag false, no singleton, releasable or scope annotation applies to this binding.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
