/*
 * Toothpick factory for AnalyticsProcessLifecycleObserver. createInstance looks up a
 * StartupTaggingPlan in the scope from getTargetScope, which is the passed scope, and wraps it in
 * a new observer. The class has no scope or singleton annotation, so every flag returns false.
 * firstStart lives in the instance, so each observer built here starts with it true.
 */
package com.obnomex.shared.common.analytics

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan

public class AnalyticsProcessLifecycleObserver__Factory : Factory<AnalyticsProcessLifecycleObserver> {

	override fun createInstance(scope: Scope): AnalyticsProcessLifecycleObserver {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(StartupTaggingPlan::class.java)
		return AnalyticsProcessLifecycleObserver(param1)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasScopeAnnotation(): Boolean {
		return  false 
	}
}
