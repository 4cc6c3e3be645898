/*
 * Creates BedrockIsTcfConsentSetUseCase instances for Toothpick by resolving its five dependencies
 * from the given scope and passing them to the constructor in order. Lookups use the caller's
 * scope unchanged, and every annotation query answers false, so each createInstance call builds a
 * fresh use case.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import app.timing.ClockRepository
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import consent.tcf.TcfAppConfig
import form.navigation.FormStateSink
import form.navigation.FormStateSource
import toothpick.Factory
import toothpick.Scope

class BedrockIsTcfConsentSetUseCase__Factory : Factory<BedrockIsTcfConsentSetUseCase> {
    override fun createInstance(scope: Scope): BedrockIsTcfConsentSetUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(TcfAppConfig::class.java)
        val param2 = targetScope.getInstance(FormStateSource::class.java)
        val param3 = targetScope.getInstance(FormStateSink::class.java)
        val param4 = targetScope.getInstance(ClockRepository::class.java)
        val param5 = targetScope.getInstance(DecodeTcStringUseCase::class.java)
        // The arguments are positional, so this order must match the constructor: config, source,
        // sink, clock, then decoder.
        return BedrockIsTcfConsentSetUseCase(param1, param2, param3, param4, param5)
    }

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Returning the incoming scope means the dependencies above must be reachable from the scope
     * the injector asks with.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false
}
