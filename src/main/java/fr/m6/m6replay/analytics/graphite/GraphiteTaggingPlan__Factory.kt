/*
 * Toothpick factory for GraphiteTaggingPlan that fetches the logger and the value source from the
 * given scope and builds the plan. The plan installs its crash handler and subscription as soon as
 * it is built.
 */
package fr.m6.m6replay.analytics.graphite

import navigation.ValueSource
import toothpick.Factory
import toothpick.Scope

class GraphiteTaggingPlan__Factory : Factory<GraphiteTaggingPlan> {
  override fun createInstance(scope: Scope): GraphiteTaggingPlan {
    val targetScope = getTargetScope(scope)
    // The lookups are force-unwrapped, so they throw if either binding is missing.
    val param1: GraphiteLogger = targetScope.getInstance(GraphiteLogger::class.java)!!
    val param2: ValueSource = targetScope.getInstance(ValueSource::class.java)!!
    return GraphiteTaggingPlan(param1, param2)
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
