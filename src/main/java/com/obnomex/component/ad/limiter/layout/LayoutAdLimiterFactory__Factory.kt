/*
 * Toothpick factory that builds LayoutAdLimiterFactory from a Context and a TimeRepository looked
 * up in the scope it receives, because getTargetScope returns that same scope. Every annotation
 * query returns false, so Toothpick does not cache the result as a singleton or in a scope.
 */
package com.obnomex.component.ad.limiter.layout

import android.content.Context

import fr.m6.m6replay.feature.time.api.TimeRepository

import toothpick.Factory
import toothpick.Scope

public class LayoutAdLimiterFactory__Factory : Factory<LayoutAdLimiterFactory> {

  override fun createInstance(scope: Scope): LayoutAdLimiterFactory {
    val target = getTargetScope(scope)
    return LayoutAdLimiterFactory(
        target.getInstance(Context::class.java) as Context,
        target.getInstance(TimeRepository::class.java) as TimeRepository
        )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
