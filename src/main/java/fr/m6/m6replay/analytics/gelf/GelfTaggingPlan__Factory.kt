/*
 * Supplies the GelfTaggingPlan singleton. getTargetScope switches to the root scope, so GelfLogger
 * and Config come from there. The true scope and singleton flags match the class's @Singleton
 * annotation. The logger and config are passed to the constructor in that order.
 */
package fr.m6.m6replay.analytics.gelf

import config.Config

import toothpick.Factory
import toothpick.Scope

public class GelfTaggingPlan__Factory : Factory<GelfTaggingPlan> {
  public override fun getTargetScope(scope: Scope): Scope =
      scope.rootScope

  public override fun createInstance(scope: Scope): GelfTaggingPlan {
    val targetScope: Scope = getTargetScope(scope)
    val gelfLogger: GelfLogger = targetScope.getInstance(GelfLogger::class.java) as GelfLogger
    val config: Config = targetScope.getInstance(Config::class.java) as Config
    val gelfTaggingPlan: GelfTaggingPlan = GelfTaggingPlan(gelfLogger,config)
    return gelfTaggingPlan
  }

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
