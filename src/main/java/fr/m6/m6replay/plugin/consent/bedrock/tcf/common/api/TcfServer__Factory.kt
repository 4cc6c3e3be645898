/*
 * Toothpick factory that builds the single TcfServer from an OkHttpClient and a Config.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api

import toothpick.Factory
import toothpick.Scope

class TcfServer__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer {
    val targetScope = getTargetScope(scope)
    val param1: okhttp3.OkHttpClient  = targetScope.getInstance(okhttp3.OkHttpClient::class.java)
    val param2: config.Config  = targetScope.getInstance(config.Config::class.java)
     return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer(
        param1,
        param2
    )
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  /**
   * Resolving in the root scope keeps one TcfServer for the whole scope tree, with its client and
   * config taken from the root too.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
