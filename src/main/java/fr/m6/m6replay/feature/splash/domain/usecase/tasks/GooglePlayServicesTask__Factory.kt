/*
 * Builds GooglePlayServicesTask objects for Toothpick from the Context, DeviceConfig and
 * PlayServicesChecker bound in the requesting scope.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.policy.DeviceConfig
import app.policy.PlayServicesChecker
import toothpick.Factory
import toothpick.Scope

class GooglePlayServicesTask__Factory : Factory<GooglePlayServicesTask> {

	public override fun createInstance(scope: Scope): GooglePlayServicesTask {
		val targetScope = getTargetScope(scope)
		// The three lookups run in constructor-parameter order against the same target scope, so
		// reordering the task's parameters means updating this call.
		return GooglePlayServicesTask(targetScope.getInstance(Context::class.java) as Context, targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig, targetScope.getInstance(PlayServicesChecker::class.java) as PlayServicesChecker)
	}

	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * False for every flag means Toothpick caches nothing for this class and builds a new task,
	 * resolving its dependencies again, on each injection.
	 */
	public override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	public override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	public override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	public override fun hasScopeAnnotation(): Boolean {
		return false
	}

	public override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
