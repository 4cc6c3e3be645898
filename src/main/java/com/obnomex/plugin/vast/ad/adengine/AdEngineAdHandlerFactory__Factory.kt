/*
 * Toothpick factory for AdEngineAdHandlerFactory. It resolves six dependencies from the caller's
 * scope and passes them to the constructor in declaration order: clock repository, limiter
 * factory, tagging plan, user-agent interceptor, player config and ad settings. All annotation
 * flags are false, so every request builds a new factory, and with it a new OkHttp client.
 */
package com.obnomex.plugin.vast.ad.adengine

import fr.m6.m6replay.component.config.PlayerConfig
import app.timing.ClockRepository
import network.AdUserAgentInterceptor
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.manager.LayoutAdLimiterFactory
import settings.AdSettings
import toothpick.Factory
import toothpick.Scope

class AdEngineAdHandlerFactory__Factory : Factory<com.obnomex.plugin.vast.ad.adengine.AdEngineAdHandlerFactory> {
  override fun createInstance(scope: Scope): com.obnomex.plugin.vast.ad.adengine.AdEngineAdHandlerFactory {
    val param1 = getTargetScope(scope)
    val param2 = param1.getInstance(ClockRepository::class.java) as ClockRepository
    val param3 = param1.getInstance(LayoutAdLimiterFactory::class.java) as LayoutAdLimiterFactory
    val param4 = param1.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
    val param5 = param1.getInstance(network.AdUserAgentInterceptor::class.java) as AdUserAgentInterceptor
    val param6 = param1.getInstance(PlayerConfig::class.java) as PlayerConfig
    // AdSettings is the only lookup left uncast, matching the constructor's nullable parameter.
    // Casting null to the non-null types above would throw instead.
    val param7 = param1.getInstance(AdSettings::class.java)
    return com.obnomex.plugin.vast.ad.adengine.AdEngineAdHandlerFactory(
        param2,
        param3,
        param4,
        param5,
        param6,
        param7
    )
  }

  /**
   * The given scope is returned unchanged, so all six lookups use the requesting scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    var targetScope = scope
    return targetScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
