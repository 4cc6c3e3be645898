/*
 * Toothpick factory that builds GraphiteLogger by taking its three dependencies from the scope in
 * constructor order. Each lookup is force-unwrapped, so a missing binding fails with a
 * NullPointerException instead of passing null on.
 */
package fr.m6.m6replay.analytics.graphite

import com.obnomex.utils.time.StopWatch
import fr.m6.m6replay.analytics.graphite.api.GraphiteServer
import toothpick.Factory
import toothpick.Scope

class GraphiteLogger__Factory : Factory<GraphiteLogger> {
  override fun createInstance(scope: Scope): GraphiteLogger {
    val targetScope = getTargetScope(scope)
    val param1: GraphiteServer = targetScope.getInstance(GraphiteServer::class.java)!!
    val param2: StopWatch = targetScope.getInstance(StopWatch::class.java)!!
    val param3: GraphiteConfig = targetScope.getInstance(GraphiteConfig::class.java)!!
    return GraphiteLogger(param1, param2, param3)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags return false, so Toothpick applies no singleton or scope handling and
   * treats the logger as unscoped.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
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
