/*
 * Lets Toothpick build BedrockGdprDeviceConsentStateProvider. createInstance resolves the use case
 * and then the device id provider from the scope it is given, and passes them to the constructor
 * in that order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import toothpick.Factory
import toothpick.Scope

class BedrockGdprDeviceConsentStateProvider__Factory : Factory<BedrockGdprDeviceConsentStateProvider> {
    /**
     * The instance is created in the caller's scope, with no narrower or wider scope chosen.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): BedrockGdprDeviceConsentStateProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(GetDeviceConsentUseCase::class.java) as GetDeviceConsentUseCase
        val param2 = targetScope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
        return BedrockGdprDeviceConsentStateProvider(param1, param2)
    }

    /**
     * All five annotation flags return false, so the provider is declared neither singleton,
     * releasable nor scoped.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
