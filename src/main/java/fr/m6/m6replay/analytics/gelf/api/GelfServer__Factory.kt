/*
 * Toothpick factory that builds a GelfServer by taking an OkHttpClient and a GelfConfig from the
 * given scope and passing them to its constructor. Every scope, singleton and releasable flag
 * returns false, so this factory asks for no cached or scoped instance.
 */
package fr.m6.m6replay.analytics.gelf.api

import fr.m6.m6replay.analytics.gelf.GelfConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class GelfServer__Factory : Factory<GelfServer> {

  /**
   * Dependencies are resolved in constructor parameter order and cast to their declared types.
   */
  override fun createInstance(scope: Scope): GelfServer =
      getTargetScope(scope).let { targetScope -> (targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient).let { param1 -> (targetScope.getInstance(GelfConfig::class.java) as GelfConfig).let { param2 -> GelfServer(param1, param2) } } }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false


}
