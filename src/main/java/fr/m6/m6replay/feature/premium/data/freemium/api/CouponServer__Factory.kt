/*
 * Builds CouponServer instances for Toothpick, taking the OkHttpClient and Config from whichever
 * scope resolves the request.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class CouponServer__Factory : Factory<CouponServer> {
  override fun createInstance(scope: Scope): CouponServer {
    val targetScope = getTargetScope(scope)
    return CouponServer(
    targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
    targetScope.getInstance(Config::class.java) as Config)
  }

  /**
   * The caller's own scope is used, and every annotation flag below is false, so the factory gives
   * the instance no scope, singleton or releasable binding and each createInstance call builds a
   * new CouponServer.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
