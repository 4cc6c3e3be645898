/*
 * Toothpick factory that builds GraphiteServer from the scope's OkHttpClient and GraphiteConfig.
 * Both are looked up in constructor order and force-unwrapped, so a missing binding throws.
 */
package fr.m6.m6replay.analytics.graphite.api

import fr.m6.m6replay.analytics.graphite.GraphiteConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class GraphiteServer__Factory : Factory<GraphiteServer> {
  override fun createInstance(scope: Scope): GraphiteServer {
    val targetScope = getTargetScope(scope)
    val param1: OkHttpClient = targetScope.getInstance(OkHttpClient::class.java)!!
    val param2: GraphiteConfig = targetScope.getInstance(GraphiteConfig::class.java)!!
    return GraphiteServer(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  /**
   * No annotation flag is set, so the server is created unscoped whenever this factory is asked
   * for one.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
