/*
 * Builds InterstitialTask objects for Toothpick from the Config binding and the TimeGate bound
 * under the InterstitialAdLimiter qualifier.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import config.Config
import app.policy.TimeGate
import toothpick.Factory
import toothpick.Scope

class InterstitialTask__Factory : Factory<InterstitialTask> {

	public override fun createInstance(scope: Scope): InterstitialTask {
		val targetScope = getTargetScope(scope)
		// The name string is the qualifier annotation's fully qualified class name, which is how
		// Toothpick keys annotation-named bindings, so an unnamed TimeGate binding is not picked
		// up here.
		return InterstitialTask(targetScope.getInstance(Config::class.java) as Config, targetScope.getInstance(TimeGate::class.java, "fr.m6.m6replay.manager.InterstitialAdLimiter") as TimeGate)
	}

	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * No flag is set, so each injection gets a new, unscoped task.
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
