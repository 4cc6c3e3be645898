/*
 * Builds DeviceConsentTask objects for Toothpick by resolving its three constructor dependencies
 * from the requesting scope.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import consent.ConsentStateProvider
import consentmanager.ConsentConsumer
import toothpick.Factory
import toothpick.Scope

class DeviceConsentTask__Factory : Factory<DeviceConsentTask> {

	public override fun createInstance(scope: Scope): DeviceConsentTask {
		// getTargetScope returns its argument, so every dependency comes from the scope that asked
		// for the task.
		val targetScope = getTargetScope(scope)
		// Arguments follow constructor order: state provider, consumer, then the default-consent
		// use case.
		return DeviceConsentTask(targetScope.getInstance(ConsentStateProvider::class.java) as ConsentStateProvider, targetScope.getInstance(ConsentConsumer::class.java) as ConsentConsumer, targetScope.getInstance(GetDefaultDeviceConsentUseCase::class.java) as GetDefaultDeviceConsentUseCase)
	}

	public override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * All five flags report false, so Toothpick treats the task as unscoped and builds a new one
	 * for each injection.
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
