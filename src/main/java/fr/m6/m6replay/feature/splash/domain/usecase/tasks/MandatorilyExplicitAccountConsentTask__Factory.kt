/*
 * Builds MandatorilyExplicitAccountConsentTask objects for Toothpick, resolving its one use-case
 * dependency from the requesting scope.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.account.domain.usecase.ShouldAskMandatorilyExplicitAccountConsentUseCase
import toothpick.Factory
import toothpick.Scope

class MandatorilyExplicitAccountConsentTask__Factory : Factory<MandatorilyExplicitAccountConsentTask> {

	public override fun createInstance(scope: Scope): MandatorilyExplicitAccountConsentTask {
		return MandatorilyExplicitAccountConsentTask(getTargetScope(scope).getInstance(ShouldAskMandatorilyExplicitAccountConsentUseCase::class.java) as ShouldAskMandatorilyExplicitAccountConsentUseCase)
	}

	/**
	 * Returning the argument unchanged means the use case is looked up in whatever scope asked for
	 * the task.
	 */
	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Each flag reports false, so Toothpick neither caches nor releases the task and builds a new
	 * one for every injection.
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
