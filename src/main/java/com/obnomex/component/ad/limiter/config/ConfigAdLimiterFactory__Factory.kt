/*
 * Toothpick factory for ConfigAdLimiterFactory that resolves a Context, a TimeRepository and a
 * Config from the caller's scope and passes them to the constructor in that order. Each lookup is
 * cast to the expected type, so a binding of another type fails with ClassCastException.
 */
package com.obnomex.component.ad.limiter.config

import android.content.Context

import fr.m6.m6replay.feature.time.api.TimeRepository

import toothpick.Factory
import toothpick.Scope

import config.Config

public class ConfigAdLimiterFactory__Factory : Factory<ConfigAdLimiterFactory> {

  override fun createInstance(scope: Scope): ConfigAdLimiterFactory {
    val target = getTargetScope(scope)
    return ConfigAdLimiterFactory(
        target.getInstance(Context::class.java) as Context,
        target.getInstance(TimeRepository::class.java) as TimeRepository,
        target.getInstance(Config::class.java) as Config
        )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
