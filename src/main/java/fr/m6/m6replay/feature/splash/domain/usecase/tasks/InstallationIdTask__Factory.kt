/*
 * Builds InstallationIdTask objects for Toothpick, resolving the Plugin, PushRegistrar and
 * StackTraceTaggingPlan from the requesting scope in constructor order.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.plugin.installationid.domain.PushRegistrar
import plugin.Plugin
import toothpick.Factory
import toothpick.Scope

class InstallationIdTask__Factory : Factory<InstallationIdTask> {

	public override fun createInstance(scope: Scope): InstallationIdTask {
		val targetScope = getTargetScope(scope)
		return InstallationIdTask(targetScope.getInstance(Plugin::class.java) as Plugin, targetScope.getInstance(PushRegistrar::class.java) as PushRegistrar, targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan)
	}

	/**
	 * The requesting scope is used as is, so each dependency comes from that scope's bindings.
	 */
	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * All flags are false: the task is unscoped, not a singleton and not releasable, so Toothpick
	 * creates a new one whenever it is injected.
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
