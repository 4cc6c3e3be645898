/*
 * Creates RemoveFromContinuousWatchingUseCase for Toothpick by fetching the server, tagging plan
 * and side-effect consumer from the requesting scope. Every annotation flag returns false, so each
 * injection gets a new use case.
 */
package com.obnomex.feature.catalog.domain

import com.obnomex.feature.catalog.data.api.ContinuousWatchingServer
import sideeffect.LayoutSideEffectConsumer
import continuouswatching.ContinuousWatchingTaggingPlan
import toothpick.Factory
import toothpick.Scope

class RemoveFromContinuousWatchingUseCase__Factory : Factory<RemoveFromContinuousWatchingUseCase> {
  override fun createInstance(scope: Scope): RemoveFromContinuousWatchingUseCase {
    val targetScope = getTargetScope(scope)
    // ContinuousWatchingServer__Factory reports no scope or singleton annotation either. Without
    // another binding, each use case therefore gets its own server, which builds its own Retrofit
    // API.
    val param1 = targetScope.getInstance(ContinuousWatchingServer::class.java)
    val param2 = targetScope.getInstance(ContinuousWatchingTaggingPlan::class.java)
    val param3 = targetScope.getInstance(LayoutSideEffectConsumer::class.java)
    return RemoveFromContinuousWatchingUseCase(server = param1, continuousWatchingTaggingPlan = param2, layoutSideEffectConsumer = param3)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
