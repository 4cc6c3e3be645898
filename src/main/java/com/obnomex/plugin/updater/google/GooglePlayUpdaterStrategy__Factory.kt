/*
 * Toothpick factory that builds the Google Play strategy from four dependencies resolved in the
 * given scope: the update manager, config, version-code use case and error reporter. Every
 * annotation flag returns false, so the factory adds no scoping, singleton or releasable
 * behaviour.
 */
package com.obnomex.plugin.updater.google

import com.google.android.play.core.appupdate.AppUpdateManager

import domain.GetAppVersionCode as GetAppVersionCodeUseCase

import toothpick.Factory
import toothpick.Scope

import config.Config

import app.tracking2.ErrorReporter as StackTraceTaggingPlan

class GooglePlayUpdaterStrategy__Factory : Factory<GooglePlayUpdaterStrategy> {

  override fun createInstance(scope: Scope): GooglePlayUpdaterStrategy {
    // getTargetScope returns its argument unchanged, so the dependencies come from the requesting
    // scope.
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(AppUpdateManager::class.java)
    val param2 = scope.getInstance(Config::class.java)
    val param3 = scope.getInstance(GetAppVersionCodeUseCase::class.java)
    val param4 = scope.getInstance(StackTraceTaggingPlan::class.java)
    // The resolved instances are passed by name in the same order as the constructor's parameters.
    return GooglePlayUpdaterStrategy(
			appUpdateManager = param1,
			config = param2,
			getAppVersionCode = param3,
			stackTraceTaggingPlan = param4
		)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
