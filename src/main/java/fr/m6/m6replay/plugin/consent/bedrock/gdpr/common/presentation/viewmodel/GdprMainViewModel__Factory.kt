/*
 * Toothpick factory for GdprMainViewModel: createInstance looks up each of the six constructor
 * dependencies in the scope and passes them in constructor order. Every annotation query answers
 * false, so the view model is bound to no scope and is not kept as a singleton.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel

import deviceconsent.DeviceConsentConfig
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.AcceptAllDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.RejectAllDeviceConsentUseCase
import consent.labels.GdprMainResourceManager
import fr.m6.m6replay.viewmodel.IsDeviceConsentDeeplinkUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class GdprMainViewModel__Factory : Factory<GdprMainViewModel> {

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	/**
	 * With no scope annotation, the target scope is the scope passed in.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	/**
	 * Each call builds a new view model. The casts hold because getInstance is asked for the same
	 * class that its result is cast to.
	 */
	override fun createInstance(scope: Scope): GdprMainViewModel {
		val targetScope = getTargetScope(scope)
		val config = targetScope.getInstance(DeviceConsentConfig::class.java) as DeviceConsentConfig
		val resourceManager = targetScope.getInstance(GdprMainResourceManager::class.java) as GdprMainResourceManager
		val isDeviceConsentDeeplinkUseCase = targetScope.getInstance(IsDeviceConsentDeeplinkUseCase::class.java) as IsDeviceConsentDeeplinkUseCase
		val acceptAllUseCase = targetScope.getInstance(AcceptAllDeviceConsentUseCase::class.java) as AcceptAllDeviceConsentUseCase
		val rejectAllUseCase = targetScope.getInstance(RejectAllDeviceConsentUseCase::class.java) as RejectAllDeviceConsentUseCase
		val deviceIdProvider = targetScope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
		return GdprMainViewModel(config, resourceManager, isDeviceConsentDeeplinkUseCase, acceptAllUseCase, rejectAllUseCase, deviceIdProvider)
	}
}
