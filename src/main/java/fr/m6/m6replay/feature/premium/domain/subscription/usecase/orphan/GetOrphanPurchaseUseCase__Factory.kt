/*
 * Toothpick factory for GetOrphanPurchaseUseCase: createInstance resolves the ProfileSource, the
 * RaldaViaGateway and the GetOffersWithStoreInfoUseCase from the given scope, in constructor
 * order, and builds the use case. The annotation queries all answer false, so the injector is told
 * of no scoping, singleton or releasable handling.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase
import app.profile.api.ProfileSource
import raldavia.RaldaViaGateway
import toothpick.Factory
import toothpick.Scope

class GetOrphanPurchaseUseCase__Factory : Factory<GetOrphanPurchaseUseCase> {
    override fun createInstance(scope: Scope): GetOrphanPurchaseUseCase {
        val targetScope = getTargetScope(scope)
        // The use case builds its Maybe chains in its field initialisers, so all three
        // dependencies must be resolved here, before construction.
        return GetOrphanPurchaseUseCase(targetScope.getInstance(ProfileSource::class.java) as ProfileSource, targetScope.getInstance(RaldaViaGateway::class.java) as RaldaViaGateway, targetScope.getInstance(GetOffersWithStoreInfoUseCase::class.java) as GetOffersWithStoreInfoUseCase)
    }

    override fun getTargetScope(scope: Scope): Scope {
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
