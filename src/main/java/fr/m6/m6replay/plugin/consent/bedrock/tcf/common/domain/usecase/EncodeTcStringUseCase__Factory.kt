/*
 * Creates EncodeTcStringUseCase instances for Toothpick by resolving the qualified language code,
 * the TCF config use case and the Base64 encoder from the given scope. Because each createInstance
 * call builds a new instance, each call also resets the static encoder set in the use case's init.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import encoding.Base64Encoder
import toothpick.Factory
import toothpick.Scope

class EncodeTcStringUseCase__Factory : Factory<EncodeTcStringUseCase> {
    override fun createInstance(scope: Scope): EncodeTcStringUseCase {
        val targetScope = getTargetScope(scope)
        // The String is looked up under the AppLanguageCode qualifier name, so an unqualified
        // String binding does not satisfy it.
        val param1 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.AppLanguageCode")
        val param2 = targetScope.getInstance(GetTcfConfigUseCase::class.java)
        val param3 = targetScope.getInstance(Base64Encoder::class.java)
        return EncodeTcStringUseCase(param1, param2, param3)
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false
}
