/*
 * Toothpick factory for PremiumContentParserHelper. createInstance resolves the conversion use
 * case and the offers use case from the scope returned by getTargetScope, which is the given scope
 * itself. Every annotation check returns false, and a new helper is constructed on every call.
 */
package fr.m6.m6replay.feature.premium.data.freemium

import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumProductsUseCase
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import toothpick.Factory
import toothpick.Scope

class PremiumContentParserHelper__Factory : Factory<PremiumContentParserHelper> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): PremiumContentParserHelper {
        val targetScope: Scope = getTargetScope(scope)
        // Dependencies are looked up again on each call, in constructor order.
        return PremiumContentParserHelper(
            targetScope.getInstance(ConvertFreemiumProductsUseCase::class.java),
            targetScope.getInstance(GetOffersUseCase::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
