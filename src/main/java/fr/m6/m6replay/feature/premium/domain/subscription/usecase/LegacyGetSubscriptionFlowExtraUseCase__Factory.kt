/*
 * Builds LegacyGetSubscriptionFlowExtraUseCase for the Toothpick injector, which calls
 * createInstance with the scope it is resolving from. The four constructor dependencies are each
 * looked up in that scope. Every has…Annotation answer is false, so the injector treats the use
 * case as neither scoped nor singleton and does not keep the built instance for reuse.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.deeplink.UriFactory
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.provider.replay.usecase.GetProgramFromIdUseCase
import toothpick.Factory
import toothpick.Scope

class LegacyGetSubscriptionFlowExtraUseCase__Factory : Factory<LegacyGetSubscriptionFlowExtraUseCase> {
    override fun createInstance(scope: Scope): LegacyGetSubscriptionFlowExtraUseCase {
        val targetScope = getTargetScope(scope)
        // Arguments follow the constructor's order: media lookup, program lookup, offers, then the
        // URI factory; swapping two of them would not compile, since each cast names its
        // parameter's type.
        return LegacyGetSubscriptionFlowExtraUseCase(targetScope.getInstance(GetMediaFromIdUseCase::class.java) as GetMediaFromIdUseCase, targetScope.getInstance(GetProgramFromIdUseCase::class.java) as GetProgramFromIdUseCase, targetScope.getInstance(GetOffersUseCase::class.java) as GetOffersUseCase, targetScope.getInstance(UriFactory::class.java) as UriFactory)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // No narrower scope is chosen, so dependencies come from the scope the request arrived in.
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
