/*
 * Toothpick factory that builds the single ParentalControlServer by resolving OkHttpClient, Config
 * and DeviceConfig from the root scope and passing them to the constructor in that order.
 */
package fr.m6.m6replay.feature.parentalcontrol.data.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class ParentalControlServer__Factory : Factory<ParentalControlServer> {

  override fun createInstance(scope: Scope): ParentalControlServer {
    val scope = getTargetScope(scope)
    return ParentalControlServer(
        scope.getInstance(OkHttpClient::class.java),
        scope.getInstance(Config::class.java),
        scope.getInstance(DeviceConfig::class.java)
    )
  }

  /**
   * This always resolves to the root scope, so the singleton lives there rather than in whichever
   * child scope asked for it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

}
