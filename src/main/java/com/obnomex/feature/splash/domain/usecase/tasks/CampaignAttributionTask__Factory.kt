/*
 * Toothpick factory that builds a new CampaignAttributionTask on each createInstance call from
 * bindings in the scope it receives.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import android.content.Context

import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager

import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.GetInstallReferrerUrlUseCase

import toothpick.Factory
import toothpick.Scope

class CampaignAttributionTask__Factory : Factory<CampaignAttributionTask> {
  override fun createInstance(scope: Scope): CampaignAttributionTask {
    // getTargetScope returns its argument, so every lookup below runs against the caller's scope;
    // GoogleApiAvailabilityManager is the alias of app.policy.PlayServicesChecker, so that class
    // is the lookup key.
    val targetScope = getTargetScope(scope)
    // The four dependencies are resolved from the target scope in constructor order: the context,
    // the availability manager, the install-referrer use case, then StartupTaggingPlan as taggingPlan.
    val campaignAttributionTask = CampaignAttributionTask(targetScope.getInstance(Context::class.java) as Context, targetScope.getInstance(GoogleApiAvailabilityManager::class.java) as GoogleApiAvailabilityManager, targetScope.getInstance(GetInstallReferrerUrlUseCase::class.java) as GetInstallReferrerUrlUseCase, targetScope.getInstance(StartupTaggingPlan::class.java) as StartupTaggingPlan, )
    return campaignAttributionTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With all five annotation flags false, Toothpick neither caches the result nor ties it to a
   * scope, so each injection gets a separate task.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
