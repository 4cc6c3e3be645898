/*
 * Builds AdvertisingIdTask for Toothpick: createInstance resolves the fetcher, the store and the
 * error reporter from the scope that getTargetScope returns, which is the scope passed in.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import advertising.AdvertisingIdFetcher as AdvertisingIdSource
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore as AdvertisingIdConsumer

import app.tracking2.ErrorReporter as StackTraceTaggingPlan

import toothpick.Factory
import toothpick.Scope

class AdvertisingIdTask__Factory : Factory<AdvertisingIdTask> {
  override fun createInstance(scope: Scope): AdvertisingIdTask {
    val targetScope = getTargetScope(scope)
    // Each lookup is keyed by the class behind its import alias, so the three arguments come from
    // the scope's bindings for AdvertisingIdFetcher, AdvertisingIdStore and ErrorReporter, and
    // each call builds a new task.
    val advertisingIdTask = AdvertisingIdTask(targetScope.getInstance(AdvertisingIdSource::class.java) as AdvertisingIdSource, targetScope.getInstance(AdvertisingIdConsumer::class.java) as AdvertisingIdConsumer, targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan, )
    return advertisingIdTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
