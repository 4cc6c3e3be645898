/*
 * Toothpick factory that builds SplashParallelTaskLoaderData. createInstance resolves Config,
 * GeolocationCache, AdvertisingIdStore and PushRegistrar from the scope and passes them to the
 * constructor in that order.
 */
package fr.m6.m6replay.model.splash

import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore
import config.Config
import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import com.obnomex.plugin.installationid.domain.PushRegistrar
import toothpick.Factory
import toothpick.Scope

internal class SplashParallelTaskLoaderData__Factory : Factory<fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData {
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java)
    val geolocationCache = targetScope.getInstance(GeolocationCache::class.java)
    val advertisingIdConsumer = targetScope.getInstance(AdvertisingIdStore::class.java)
    val installationIdConsumer = targetScope.getInstance(PushRegistrar::class.java)
    return SplashParallelTaskLoaderData(config, geolocationCache, advertisingIdConsumer, installationIdConsumer)
  }

  /**
   * Dependencies are resolved in the scope given, with no move to a parent or other scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here is false, so the factory declares no scope, singleton or releasable
   * binding of its own.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
