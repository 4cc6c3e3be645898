/*
 * Toothpick factory that builds the single PairedUserManager from the root scope. It resolves each
 * of the seven constructor dependencies by class, casts it, and reports singleton and scope
 * annotations so Toothpick keeps one instance.
 */
package com.obnomex.feature.pairing.domain.tv.manager

import com.obnomex.feature.pairing.domain.tv.store.PairedUserStore
import com.obnomex.feature.pairing.domain.tv.usecase.GetBoxUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.GetLatestPairingUidUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.GetPairedUserListUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.UnlinkBoxUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.UpdateLatestPairingUidUseCase

import store.PairedUserListStoreConsumer

import toothpick.Factory
import toothpick.Scope

class PairedUserManager__Factory : Factory<PairedUserManager> {

    @Suppress("ComplexMethod")
    override fun createInstance(scope: Scope): PairedUserManager {
        // Resolving from the root scope keeps the singleton from holding instances that belong to
        // a shorter-lived child scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(PairedUserStore::class.java) as PairedUserStore
        val param2 = targetScope.getInstance(UnlinkBoxUseCase::class.java) as UnlinkBoxUseCase
        val param3 = targetScope.getInstance(GetBoxUseCase::class.java) as GetBoxUseCase
        val param4 = targetScope.getInstance(GetLatestPairingUidUseCase::class.java) as GetLatestPairingUidUseCase
        val param5 = targetScope.getInstance(UpdateLatestPairingUidUseCase::class.java) as UpdateLatestPairingUidUseCase
        val param6 = targetScope.getInstance(PairedUserListStoreConsumer::class.java) as PairedUserListStoreConsumer
        val param7 = targetScope.getInstance(GetPairedUserListUseCase::class.java) as GetPairedUserListUseCase
        // Arguments are positional and must follow the constructor order; swapping two use cases
        // of the same shape would still compile.
        return PairedUserManager(param1, param2, param3, param4, param5, param6, param7)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope.getRootScope()
    }

    /**
     * True together with hasScopeAnnotation makes Toothpick cache the first instance instead of
     * building a new one per lookup.
     */
    override fun hasSingletonAnnotation(): Boolean = true

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
