/*
 * Creates EncodeAndWriteConsentStringUseCase instances for Toothpick. It takes the sink and
 * encoder from the given scope and passes them to the constructor in order. Every annotation query
 * answers false, so each createInstance call builds a new instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import form.navigation.FormStateSink
import toothpick.Factory
import toothpick.Scope

class EncodeAndWriteConsentStringUseCase__Factory : Factory<EncodeAndWriteConsentStringUseCase> {
    override fun createInstance(scope: Scope): EncodeAndWriteConsentStringUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(FormStateSink::class.java)
        val param2 = targetScope.getInstance(EncodeTcStringUseCase::class.java)
        return EncodeAndWriteConsentStringUseCase(param1, param2)
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false
}
